/*
 * Maps the view ids of the live-event bindings to R.id values under the names the bindings use.
 * Most fields copy the R.id of the same name. A few give an id a second name, so two fields can
 * hold the same int. Names that look alike can still be separate ids: cardView and card_view,
 * title, titleText, title_text and title_text_view, and subtitle_text and subtitle_text_view each
 * point at a different R.id field. A field should be matched to its layout by the R.id it reads,
 * not by a similar name.
 */
package res;

import com.assameseshaadi.android.R;

/** View ids of the live-event bindings. */
public final class ViewIds {
    /**
     * The first of three numbered image ids, with second_image and third_image below.
     */
    public static final int first_image = R.id.first_image;
    /** The matches tooltip's text, and the waiting screen's matches layer that slides away. */
    public static final int balloonText = R.id.balloon_text;
    /**
     * The field name differs from the id: slideTarget reads R.id.matches_layer.
     */
    public static final int slideTarget = R.id.matches_layer;
    /**
     * Listed beside first_image although it belongs to the alphabetical run.
     */
    public static final int second_image = R.id.second_image;

    /**
     * From here the ids mostly run in alphabetical order and keep their R.id names.
     */
    public static final int actionButton = R.id.actionButton;
    /**
     * actionsLayout is a view id here; LayoutIds also has a layout named actionsLayout, which is a
     * different resource type.
     */
    public static final int actionsLayout = R.id.actionsLayout;
    public static final int buttons_container = R.id.buttons_container;
    /**
     * Separate from buttons_container, despite the shared prefix.
     */
    public static final int buttons_container_layout = R.id.buttons_container_layout;
    public static final int captionText = R.id.captionText;
    public static final int cardImage = R.id.cardImage;
    public static final int cardView = R.id.cardView;
    /**
     * card_view and cardView are two different ids.
     */
    public static final int card_view = R.id.card_view;
    public static final int container = R.id.container;
    public static final int countdown_text = R.id.countdown_text;
    public static final int coverImage = R.id.coverImage;
    public static final int cta_text = R.id.cta_text;
    /**
     * The five checkbox ids from first to fifth are spread out by the alphabetical order.
     */
    public static final int fifthCheckBox = R.id.fifthCheckBox;
    public static final int firstCheckBox = R.id.firstCheckBox;
    public static final int first_button = R.id.first_button;
    public static final int fourthCheckBox = R.id.fourthCheckBox;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int headerText = R.id.headerText;
    public static final int iconImage = R.id.iconImage;
    public static final int itemsList = R.id.itemsList;
    public static final int leftIcon = R.id.leftIcon;
    public static final int left_image = R.id.left_image;
    public static final int loadingView = R.id.loadingView;
    public static final int overlayImage = R.id.overlayImage;
    public static final int playerContainer = R.id.playerContainer;
    public static final int playerControls = R.id.playerControls;
    public static final int playerView = R.id.playerView;
    public static final int primaryButton = R.id.primaryButton;
    public static final int primaryText = R.id.primaryText;
    public static final int progressBar = R.id.progressBar;
    public static final int rightIcon = R.id.rightIcon;
    public static final int right_image = R.id.right_image;
    public static final int secondCheckBox = R.id.secondCheckBox;
    public static final int second_button = R.id.second_button;
    public static final int secondaryText = R.id.secondaryText;
    public static final int separatorView = R.id.separatorView;
    public static final int skip_text = R.id.skip_text;
    public static final int status_text = R.id.status_text;
    public static final int steps_count_text = R.id.steps_count_text;
    public static final int steps_text = R.id.steps_text;
    public static final int subtitle_text = R.id.subtitle_text;
    /**
     * subtitle_text_view is a different id from subtitle_text.
     */
    public static final int subtitle_text_view = R.id.subtitle_text_view;
    public static final int thirdCheckBox = R.id.thirdCheckBox;
    public static final int third_image = R.id.third_image;
    public static final int thumbnailImage = R.id.thumbnailImage;
    public static final int timer_view = R.id.timer_view;
    public static final int tips_title = R.id.tips_title;
    /**
     * title, titleText, title_text and title_text_view are four different ids.
     */
    public static final int title = R.id.title;
    public static final int titleText = R.id.titleText;
    public static final int title_layout = R.id.title_layout;
    public static final int title_text = R.id.title_text;
    public static final int title_text_view = R.id.title_text_view;
    public static final int tv_note = R.id.tv_note;
    public static final int tv_tip_updated = R.id.tv_tip_updated;
    /**
     * From here the ids are no longer alphabetical.
     */
    public static final int backButton = R.id.backButton;
    public static final int timerText = R.id.timerText;
    public static final int matchCountButton = R.id.matchCountButton;
    public static final int iconView = R.id.iconView;
    public static final int button = R.id.button;
    public static final int viewPager = R.id.viewPager;
    public static final int pagerIndicator = R.id.pagerIndicator;
    public static final int controls = R.id.controls;
    public static final int playPauseButton = R.id.playPauseButton;
    public static final int playIcon = R.id.playIcon;
    public static final int imageView = R.id.imageView;
    public static final int label = R.id.label;
    public static final int messageText = R.id.messageText;
    /** Ice-breaker tip pages and past-event video pages. */
    public static final int TIP_TEXT = R.id.tip_text;
    /**
     * Each tip page holds a number view beside the tip text.
     */
    public static final int TIP_NUMBER = R.id.tip_number;
    /**
     * The same value as cardView, under the video page's name.
     */
    public static final int VIDEO_CARD = R.id.cardView;
    /**
     * The same value as imageView, so a video page's thumbnail uses the generic image id.
     */
    public static final int VIDEO_THUMBNAIL = R.id.imageView;
    /**
     * The same value as titleText.
     */
    public static final int VIDEO_TITLE = R.id.titleText;

    /**
     * Holds only constants and is never instantiated.
     */
    private ViewIds() {
    }
}
