/*
 * Robolectric tests that start the app's launcher activity on a 320 px mdpi screen, type a number
 * into the entry field, click Go, and then check the label text and the card views added to the
 * layout. Before each test, launch builds the activity and runs any pending main-looper work. deal
 * drives one entry and returns the label text. cardLefts reads the left edges of the card children
 * for the layout checks.
 */
package com.weltario.cardsequence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The screen is 320 px wide, so setImages spreads the cards over 320 - 150 = 170 px. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp-mdpi")
public class MainActivityTest {

    private Activity activity;
    private RelativeLayout layout;

    /** Starts the activity that the manifest's launcher entry names, as a phone would. */
    @Before
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The activity class comes from the manifest's launcher entry rather than being named
        // here, so the first test confirms it is MainActivity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        activity = Robolectric.buildActivity(main, intent).setup().get();
        // Draining the main looper runs any work posted during setup, so the layout is measured
        // before the tests read sizes.
        shadowOf(Looper.getMainLooper()).idle();
        layout = activity.findViewById(R.id.main_layout);
    }

    private String deal(String entry) {
        ((EditText) activity.findViewById(R.id.txtNumber)).setText(entry);
        activity.findViewById(R.id.btnGo).performClick();
        // Idling again runs work the click posted, so the label and the added cards are settled
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(R.id.lblSequence)).getText().toString();
    }

    /** The left edge of each card in the row, in the order they were laid. */
    private List<Integer> cardLefts() {
        List<Integer> lefts = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof CardImageView) lefts.add(child.getLeft());
        }
        return lefts;
    }

    @Test
    public void startOpensTheMainScreen() {
        assertTrue(activity instanceof MainActivity);
        assertEquals(320, layout.getMeasuredWidth());
        assertEquals("Go", ((Button) activity.findViewById(R.id.btnGo)).getText().toString());
        // Before any deal the layout holds three children, so the cards start at child index 3.
        assertEquals(3, layout.getChildCount());
    }

    @Test
    public void dealShowsTheSequenceAndItsCardsInARowBelowTheLabel() {
        assertEquals("5 3 2 A 4", deal("5"));
        int[] pictures = {R.drawable.five_of_hearts, R.drawable.three_of_diamonds,
                R.drawable.two_of_clubs, R.drawable.ace_of_hearts, R.drawable.four_of_spades};
        View label = activity.findViewById(R.id.lblSequence);
        for (int i = 0; i < pictures.length; i++) {
            CardImageView card = (CardImageView) layout.getChildAt(3 + i);
            assertEquals(pictures[i], shadowOf(card.getDrawable()).getCreatedFromResId());
            // Every card sits 40 px below the label's bottom edge.
            assertEquals(label.getBottom() + 40, card.getTop());
        }
        // Five cards spread over 170 px step by 42 each, ending at 168.
        assertEquals(List.of(0, 42, 84, 126, 168), cardLefts());
    }

    @Test
    public void badEntriesShowAnErrorAndKeepTheCards() {
        deal("5");
        assertEquals("Invalid Number", deal("14"));
        // An empty entry shows the parse error message itself in the label.
        assertEquals("For input string: \"\"", deal(""));
        // After both failed entries, the five cards from the first deal remain in place.
        assertEquals(List.of(0, 42, 84, 126, 168), cardLefts());
    }

    @Test
    public void oneCardIsCentredAndAFewKeepAFixedGapAroundTheCentre() {
        assertEquals("A", deal("1"));
        assertEquals(List.of(85), cardLefts());
        assertEquals("2 A", deal("2"));
        // Two cards sit 75 px apart around the centre rather than spreading over 170 px.
        assertEquals(List.of(37, 112), cardLefts());
    }

    @Test
    public void aNewDealReplacesTheWholePreviousRowOnly() {
        deal("13");
        assertEquals("A 3 2", deal("3"));
        assertEquals(List.of(0, 85, 170), cardLefts());
        // The 13 earlier cards are gone, leaving the three original children plus three new cards.
        assertEquals(6, layout.getChildCount());
    }
}
