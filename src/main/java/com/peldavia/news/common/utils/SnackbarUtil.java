/*
 * Builds support-library Snackbars with a chosen duration and recolours their views. A caller can
 * pass explicit text and background colours, or a style constant that applyStyle maps to a preset.
 * Both routes change the view returned by snackbar.getView(). The custom-view helpers insert
 * inflated layouts into that same SnackbarLayout, and every builder returns the Snackbar unshown.
 */
package com.peldavia.news.common.utils;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldavia.news.R;

public class SnackbarUtil {

    public static final int STYLE_ONE = 0x01;
    public static final int STYLE_TWO = 0x02;
    public static final int STYLE_THREE = 0x03;
    public static final int STYLE_FOUR = 0x04;

    /**
     * These colours are public and not final, so changing one alters every styled Snackbar built
     * afterwards.
     */
    public static int colorRed = 0xFFF44336;
    public static int colorGreen = 0xFF4CAF50;
    public static int colorBlue = 0xFF2195F3;
    public static int colorAmber = 0xFFFFC107;

    public static Snackbar makeShortSnackbar(View view, String content, int textColor, int btnColor) {
        Snackbar snackbar =  Snackbar.make(view, content, Snackbar.LENGTH_SHORT);
        setColors(snackbar, textColor, btnColor);
        return snackbar;
    }

    public static Snackbar makeLongSnackbar(View view, String content, int textColor, int btnColor) {
        Snackbar snackbar =  Snackbar.make(view, content, Snackbar.LENGTH_LONG);
        setColors(snackbar, textColor, btnColor);
        return snackbar;
    }

    public static Snackbar makeActionSnackbar(View view, String content, int actionResId, int textColor, int btnColor) {
        // The listener itself does nothing. Clicking the action still dismisses this indefinite
        // Snackbar, which is otherwise only closed by code.
        Snackbar snackbar =  Snackbar.make(view, content, Snackbar.LENGTH_INDEFINITE).setAction(actionResId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        setColors(snackbar, textColor, btnColor);
        return snackbar;
    }

    public static Snackbar makeShortStyledSnackbar(View view, String content, int theme) {
        Snackbar snackbar =  Snackbar.make(view, content, Snackbar.LENGTH_SHORT);
        applyStyle(snackbar, theme);
        return snackbar;
    }

    public static Snackbar makeLongStyledSnackbar(View view, String content, int theme) {
        Snackbar snackbar =  Snackbar.make(view, content, Snackbar.LENGTH_LONG);
        applyStyle(snackbar, theme);
        return snackbar;
    }

    public static Snackbar makeActionStyledSnackbar(View view, String content, int actionResId, int theme) {
        Snackbar snackbar =  Snackbar.make(view, content, Snackbar.LENGTH_INDEFINITE).setAction(actionResId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        applyStyle(snackbar, theme);
        return snackbar;
    }

    private static void applyStyle(Snackbar snackbar, int theme) {
        // Styles one to three replace only the background and keep the default text colour.
        // STYLE_FOUR sets yellow text on colorRed. Any other value leaves the Snackbar unchanged.
        switch (theme) {
            case STYLE_ONE: {
                setBackground(snackbar, colorBlue);
                break;
            }
            case STYLE_TWO: {
                setBackground(snackbar, colorGreen);
                break;
            }
            case STYLE_THREE: {
                setBackground(snackbar, colorAmber);
                break;
            }
            case STYLE_FOUR: {
                setColors(snackbar, Color.YELLOW, colorRed);
                break;
            }
            default:
                break;
        }
    }

    public static void setBackground(Snackbar snackbar, int backgroundColor) {
        View view = snackbar.getView();
        if (view != null) {
            view.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Despite the parameter name at the call sites, the second colour is the background. The
     * message TextView is found by the library id snackbar_text.
     */
    public static void setColors(Snackbar snackbar, int textColor, int backgroundColor) {
        View view = snackbar.getView();
        if (view != null) {
            view.setBackgroundColor(backgroundColor);
            TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
            textView.setTextColor(textColor);
        }
    }

    /**
     * Inflating with a null parent drops the root's XML layout params, so wrap_content with
     * vertical centring is applied instead. The index is the position among the layout's children,
     * so 0 puts the view before the message.
     */
    public static void addCustomView(Snackbar snackbar, int layoutId, int index) {
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        View customView = LayoutInflater.from(layout.getContext()).inflate(layoutId, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        layout.addView(customView, index, params);
    }

    public static View inflateCustomView(Snackbar snackbar,int layoutId) {
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout)snackbar.getView();
        TextView tv = (TextView)layout.findViewById(R.id.snackbar_text);
        // INVISIBLE rather than GONE keeps the message's space in the layout while hiding its
        // text.
        tv.setVisibility(View.INVISIBLE);

        layout.setPadding(0, 0, 0, 0);
        layout.setBackgroundColor(layout.getContext().getResources().getColor(R.color.transparent));
        View customView = LayoutInflater.from(layout.getContext()).inflate(layoutId, null);
        // The view goes in at child index 0, ahead of the hidden text, with the default layout
        // params.
        layout.addView(customView, 0);

        return customView;
    }
}
