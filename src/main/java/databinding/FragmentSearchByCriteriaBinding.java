package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import com.zalvara.android.utils.seekbar.MultiSlider;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/**
 * Binding for fragment_search_by_criteria: the age and height sliders, one row per criterion
 * (each opening its picker), the viewed and filtered-member switches, the advanced options with
 * the income range, the search button and the loading overlay.
 */
public class FragmentSearchByCriteriaBinding extends ViewDataBinding {

    public final TextView tvAgeTitle;
    public final TextView tvMinAge;
    public final TextView tvMaxAge;
    public final MultiSlider sliderAge;
    public final TextView tvHeightTitle;
    public final TextView tvMinHeight;
    public final TextView tvMaxHeight;
    public final MultiSlider sliderHeight;
    public final LinearLayout llMaritalStatus;
    public final TextView tvSelectedValue;
    public final LinearLayout llChildren;
    public final LinearLayout llReligion;
    public final LinearLayout llCommunity;
    public final TextView tvCommunity;
    public final LinearLayout llMothertongue;
    public final TextView tvMotherTongue;
    public final CheckBox cbIncludeManglikProfile;
    public final TextView tvIncludeManglikProfile;
    public final LinearLayout llManglikChevvaiDosham;
    public final TextView tvManglik;
    public final LinearLayout llCountryLivingIn;
    public final TextView tvCountry;
    public final LinearLayout llState;
    public final TextView tvStateLabel;
    public final TextView tvState;
    public final TextView tvDistrict;
    public final LinearLayout llCity;
    public final TextView tvCity;
    public final LinearLayout llCountryGrewUpIn;
    public final LinearLayout llResidencyStatus;
    public final TextView tvResidency;
    public final LinearLayout llPhotoSettings;
    public final TextView tvPhoto;
    public final View dividerViewed;
    public final TextView tvViewedTitle;
    public final SwitchCompat switchViewed;
    public final View dividerFilteredMember;
    public final TextView tvFilteredMemberTitle;
    public final SwitchCompat switchFilteredMember;
    public final View advancedSearchDivider;
    public final TextView btnAdvancedSearch;
    public final LinearLayout advancedOptionsContainer;
    public final LinearLayout llEducationArea;
    public final TextView tvEducationArea;
    public final LinearLayout llEducation;
    public final TextView tvEducation;
    public final LinearLayout llWorkingWith;
    public final TextView tvWorkingWith;
    public final LinearLayout llProfessionArea;
    public final TextView tvProfession;
    public final LinearLayout llWorkingAs;
    public final TextView tvOccupation;
    public final LinearLayout llProfileCreatedBy;
    public final TextView tvRelationship;
    public final CheckBox cbEggetarian;
    public final TextView tvEggetarian;
    public final LinearLayout llDiet;
    public final TextView tvDiet;
    public final LinearLayout llSmoke;
    public final TextView tvSmoke;
    public final LinearLayout llDrink;
    public final TextView tvDrink;
    public final LinearLayout llBodyType;
    public final TextView tvBodyType;
    public final LinearLayout llSkinTone;
    public final TextView tvComplexion;
    public final LinearLayout llHasHoroscope;
    public final TextView tvAstro;
    public final TextView tvIncomeTitle;
    public final ImageView ivIncomeInfo;
    public final RadioGroup rgIncome;
    public final RadioButton rbIncomeDoesntMatter;
    public final RadioButton rbIncomeSpecifyRange;
    public final LinearLayout incomeRangeContainer;
    public final EditText etCurrencyType;
    public final EditText etIncomeFrom;
    public final EditText etIncomeTo;
    public final TextView tvIncome;
    public final CheckBox cbIncome;
    public final TextView tvIncludeNotSpecifiedIncome;
    public final MotionLayout motionLayout;
    public final LinearLayout contentContainer;
    public final Button btnSearch;
    public final LayoutSearchLoadingBinding loadingLayout;

    public FragmentSearchByCriteriaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvAgeTitle = root.findViewById(R.id.tvAgeTitle);
        tvMinAge = root.findViewById(R.id.tvMinAge);
        tvMaxAge = root.findViewById(R.id.tvMaxAge);
        sliderAge = root.findViewById(R.id.sliderAge);
        tvHeightTitle = root.findViewById(R.id.tvHeightTitle);
        tvMinHeight = root.findViewById(R.id.tvMinHeight);
        tvMaxHeight = root.findViewById(R.id.tvMaxHeight);
        sliderHeight = root.findViewById(R.id.sliderHeight);
        llMaritalStatus = root.findViewById(R.id.ll_marital_status);
        tvSelectedValue = root.findViewById(R.id.tvSelectedValue);
        llChildren = root.findViewById(R.id.ll_children);
        llReligion = root.findViewById(R.id.ll_religion);
        llCommunity = root.findViewById(R.id.ll_community);
        tvCommunity = root.findViewById(R.id.tvCommunity);
        llMothertongue = root.findViewById(R.id.ll_mothertongue);
        tvMotherTongue = root.findViewById(R.id.tvMotherTongue);
        cbIncludeManglikProfile = root.findViewById(R.id.cbIncludeManglikProfile);
        tvIncludeManglikProfile = root.findViewById(R.id.tvIncludeManglikProfile);
        llManglikChevvaiDosham = root.findViewById(R.id.ll_manglik_chevvai_dosham);
        tvManglik = root.findViewById(R.id.tvManglik);
        llCountryLivingIn = root.findViewById(R.id.ll_country_living_in);
        tvCountry = root.findViewById(R.id.tvCountry);
        llState = root.findViewById(R.id.ll_state);
        tvStateLabel = root.findViewById(R.id.tvStateLabel);
        tvState = root.findViewById(R.id.tvState);
        tvDistrict = root.findViewById(R.id.tvDistrict);
        llCity = root.findViewById(R.id.ll_city);
        tvCity = root.findViewById(R.id.tvCity);
        llCountryGrewUpIn = root.findViewById(R.id.ll_country_grew_up_in);
        llResidencyStatus = root.findViewById(R.id.ll_residency_status);
        tvResidency = root.findViewById(R.id.tvResidency);
        llPhotoSettings = root.findViewById(R.id.ll_photo_settings);
        tvPhoto = root.findViewById(R.id.tvPhoto);
        dividerViewed = root.findViewById(R.id.dividerViewed);
        tvViewedTitle = root.findViewById(R.id.tvViewedTitle);
        switchViewed = root.findViewById(R.id.switchViewed);
        dividerFilteredMember = root.findViewById(R.id.dividerFilteredMember);
        tvFilteredMemberTitle = root.findViewById(R.id.tvFilteredMemberTitle);
        switchFilteredMember = root.findViewById(R.id.switchFilteredMember);
        advancedSearchDivider = root.findViewById(R.id.advancedSearchDivider);
        btnAdvancedSearch = root.findViewById(R.id.btnAdvancedSearch);
        advancedOptionsContainer = root.findViewById(R.id.advancedOptionsContainer);
        llEducationArea = root.findViewById(R.id.ll_education_area);
        tvEducationArea = root.findViewById(R.id.tvEducationArea);
        llEducation = root.findViewById(R.id.ll_education);
        tvEducation = root.findViewById(R.id.tvEducation);
        llWorkingWith = root.findViewById(R.id.ll_working_with);
        tvWorkingWith = root.findViewById(R.id.tvWorkingWith);
        llProfessionArea = root.findViewById(R.id.ll_profession_area);
        tvProfession = root.findViewById(R.id.tvProfession);
        llWorkingAs = root.findViewById(R.id.ll_working_as);
        tvOccupation = root.findViewById(R.id.tvOccupation);
        llProfileCreatedBy = root.findViewById(R.id.ll_profile_created_by);
        tvRelationship = root.findViewById(R.id.tvRelationship);
        cbEggetarian = root.findViewById(R.id.cbEggetarian);
        tvEggetarian = root.findViewById(R.id.tvEggetarian);
        llDiet = root.findViewById(R.id.ll_diet);
        tvDiet = root.findViewById(R.id.tvDiet);
        llSmoke = root.findViewById(R.id.ll_smoke);
        tvSmoke = root.findViewById(R.id.tvSmoke);
        llDrink = root.findViewById(R.id.ll_drink);
        tvDrink = root.findViewById(R.id.tvDrink);
        llBodyType = root.findViewById(R.id.ll_body_type);
        tvBodyType = root.findViewById(R.id.tvBodyType);
        llSkinTone = root.findViewById(R.id.ll_skin_tone);
        tvComplexion = root.findViewById(R.id.tvComplexion);
        llHasHoroscope = root.findViewById(R.id.ll_has_horoscope);
        tvAstro = root.findViewById(R.id.tvAstro);
        tvIncomeTitle = root.findViewById(R.id.tvIncomeTitle);
        ivIncomeInfo = root.findViewById(R.id.ivIncomeInfo);
        rgIncome = root.findViewById(R.id.rgIncome);
        rbIncomeDoesntMatter = root.findViewById(R.id.rbIncomeDoesntMatter);
        rbIncomeSpecifyRange = root.findViewById(R.id.rbIncomeSpecifyRange);
        incomeRangeContainer = root.findViewById(R.id.incomeRangeContainer);
        etCurrencyType = root.findViewById(R.id.etCurrencyType);
        etIncomeFrom = root.findViewById(R.id.etIncomeFrom);
        etIncomeTo = root.findViewById(R.id.etIncomeTo);
        tvIncome = root.findViewById(R.id.tvIncome);
        cbIncome = root.findViewById(R.id.cbIncome);
        tvIncludeNotSpecifiedIncome = root.findViewById(R.id.tvIncludeNotSpecifiedIncome);
        motionLayout = root.findViewById(R.id.motionLayout);
        contentContainer = root.findViewById(R.id.contentContainer);
        btnSearch = root.findViewById(R.id.btnSearch);
        loadingLayout = LayoutSearchLoadingBinding.bind(root.findViewById(R.id.loadingLayout));
        root.setTag(null);
        setRootTag(root);
    }

    public static FragmentSearchByCriteriaBinding bind(View root) {
        return new FragmentSearchByCriteriaBinding(null, root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
