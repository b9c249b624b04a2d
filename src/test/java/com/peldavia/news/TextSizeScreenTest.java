/*
 * Opens the text-size settings screen in Robolectric with no backend, checks its three rows and
 * which row carries the check mark, then taps the largest size. It confirms the three stored
 * preference values and that a newly built screen marks the stored choice. text and mark read a
 * row's label and the visibility of its check mark by child index.
 */
package com.peldavia.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.model.setting.TextSizeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A live screen that needs no server: Settings' text size. */
@RunWith(RobolectricTestRunner.class)
public class TextSizeScreenTest {

    @Test
    public void showsTheThreeSizesWithTheChosenOneMarkedAndStoresAChoice() {
        TextSizeActivity activity = Robolectric.buildActivity(TextSizeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.textsize_recyclerview);
        // Idling the main looper runs the list's pending layout, so its three rows exist as
        // children before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
        assertEquals("小", text(list, 0));
        assertEquals("大", text(list, 2));
        // nothing stored yet: the medium size carries the check mark
        assertEquals(View.VISIBLE, mark(list, 1));
        assertEquals(View.GONE, mark(list, 0));

        // Tapping the third child moves the mark from the medium row to the large row.
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, mark(list, 2));
        assertEquals(View.GONE, mark(list, 1));
        SharedPreferenceTool prefs = SharedPreferenceTool.getInstance();
        // The expected stored values are 20 and 28 for the two sizes and 3 for the position, which
        // counts from one: the row at index 2 stores 3.
        assertEquals(20, prefs.getInt("detailTextSizeFile", "detailTextSizeKey", activity));
        assertEquals(28, prefs.getInt("detailTextSizeFile", "detailTextSzieTitle", activity));
        assertEquals(3, prefs.getInt("detailTextSizeFile", "detailTextSizePosition", activity));

        // reopened, the screen marks the stored size
        TextSizeActivity again = Robolectric.buildActivity(TextSizeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, mark(again.findViewById(R.id.textsize_recyclerview), 2));
    }

    /**
     * Child index equals adapter position only while every row fits on screen, as it does with
     * three rows.
     */
    private static String text(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.textsize_adapter_text)).getText().toString();
    }

    /**
     * VISIBLE marks the chosen row and GONE marks the others.
     */
    private static int mark(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.textsize_adapter_img).getVisibility();
    }
}
