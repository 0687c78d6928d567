package banner;

import com.google.gson.annotations.SerializedName;
import com.zalvara.android.data.network.models.StopPageData;

import promo.PromoPageModel;

/**
 * The promotion that the last login update offered: whether to show it ("Y"), and the promo page
 * it offers (its stop page, banner and source), which the home screen's promo controller shows.
 */
public class PromotionalData extends PromoPageModel {
    @SerializedName("show_promo")
    private String showPromo;

    public PromotionalData() {
        super(null, null, null, null);
    }

    public String getShowPromo() {
        return showPromo;
    }

    /** The stop page that the promotion opens; null when it offers none. */
    public StopPageData stopPageData() {
        return getStopPageData();
    }
}
