package banner;

import com.google.gson.annotations.SerializedName;

/** The promotion that the last login update offered: whether to show it ("Y"). */
public class PromotionalData {
    @SerializedName("show_promo")
    private String showPromo;

    public String getShowPromo() {
        return showPromo;
    }
}
