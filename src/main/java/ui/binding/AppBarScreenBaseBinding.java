/*
 * Holds the five views of the waiting top bar for a concrete binding to fill; the constructor
 * takes them in the order the subclass maps them and passes the local field count on to
 * ViewDataBinding.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Base type for wellavel_waiting_top_bar: back button, countdown text and the match count button (badge and count). */
public abstract class AppBarScreenBaseBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView backButton;
    public final android.widget.TextView timerText;
    public final android.view.View matchCountButton;
    public final androidx.appcompat.widget.AppCompatImageView badgeIcon;
    public final android.widget.TextView matchCountText;

    /**
     * _localFieldCount is the number of observable fields the subclass watches;
     * AppBarScreenBinding passes 0.
     */
    protected AppBarScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatImageView backButton,
            android.widget.TextView timerText,
            android.view.View matchCountButton,
            androidx.appcompat.widget.AppCompatImageView badgeIcon,
            android.widget.TextView matchCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.timerText = timerText;
        this.matchCountButton = matchCountButton;
        this.badgeIcon = badgeIcon;
        this.matchCountText = matchCountText;
    }
}
