/*
 * Shows the eight steps of the practice sequence, one per TextView, marking words in red and
 * durations in blue with ForegroundColorSpans at fixed character offsets. Offsets are
 * end-exclusive and tied to the exact literal text, so editing a string means counting them again.
 * An end past the string's length makes setSpan throw IndexOutOfBoundsException.
 */
package com.jalroren.cyp.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalroren.cyp.R;
import com.jalroren.cyp.activity.BaseActivity;

public class WalkthroughFragment extends BaseFragment {

/**
 * One view per step, filled in order by handleTextSpannable.
 */
private TextView textView1,textView2,textView3,textView4,textView5,textView6,textView7,textView8;

    public static WalkthroughFragment newInstance() {
        return new WalkthroughFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.walkthrough_fragment_layout, container, false);
        initializeView(viewRoot);
        return viewRoot;
    }

    private void initializeView(View viewRoot) {
        textView1 = (TextView) viewRoot.findViewById(R.id.textView1);
        textView2 = (TextView) viewRoot.findViewById(R.id.textView2);
        textView3 = (TextView) viewRoot.findViewById(R.id.textView3);
        textView4 = (TextView) viewRoot.findViewById(R.id.textView4);
        textView5 = (TextView) viewRoot.findViewById(R.id.textView5);
        textView6 = (TextView) viewRoot.findViewById(R.id.textView6);
        textView7 = (TextView) viewRoot.findViewById(R.id.textView7);
        textView8 = (TextView) viewRoot.findViewById(R.id.textView8);


       handleTextSpannable();
    }
    private void handleTextSpannable(){

        Spannable wordtoSpan = new SpannableString("I. Prayer in any Meditative Posture with Namaskara Mudra 2 minutes and ending with Yoga Mudrasana.");

        // Blue 56..66 covers the space before "2 minutes" and the duration itself (57 to 65); red
        // 0..9 is "I. Prayer".
        wordtoSpan.setSpan(new ForegroundColorSpan(Color.BLUE), 56, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        wordtoSpan.setSpan(new ForegroundColorSpan(Color.RED),0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView1.setText(wordtoSpan);

        Spannable wordtoSpan1 = new SpannableString("II. Sadilaja / ChaalanKriyas/ Loosening Practices 6 minutes");

        // Red 0..49 runs through "Practices", and blue 50..59 is "6 minutes", ending at the string
        // length of 59.
        wordtoSpan1.setSpan(new ForegroundColorSpan(Color.RED), 0, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan1.setSpan(new ForegroundColorSpan(Color.BLUE),50, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView2.setText(wordtoSpan1);


        Spannable wordtoSpan2 = new SpannableString("III. Yogaasana(Yoga Postures) 18 minutes");

        // "III. Yogaasana" is 0..14; after "(Yoga Postures)" and a space, "18 minutes" fills
        // 30..40.
        wordtoSpan2.setSpan(new ForegroundColorSpan(Color.RED), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan2.setSpan(new ForegroundColorSpan(Color.BLUE), 30, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView3.setText(wordtoSpan2);

        Spannable wordtoSpan3 = new SpannableString("IV. Kapaalabhaati(3 cycles of 40 strokes each) 3 minutes\nEach cycle will be followed deep breathing");

        // "3 minutes" is 47..56, before the newline, so the second line stays uncoloured; red
        // 0..17 is the numeral and "Kapaalabhaati".
        wordtoSpan3.setSpan(new ForegroundColorSpan(Color.BLUE), 47, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan3.setSpan(new ForegroundColorSpan(Color.RED), 0, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView4.setText(wordtoSpan3);


        Spannable wordtoSpan4 = new SpannableString("V. Pranayama: 6 minutes");

        // "V. Pranayama:" is 13 characters, so red 0..13 ends at the colon, the space at 13 is
        // skipped, and "6 minutes" is 14..23.
        wordtoSpan4.setSpan(new ForegroundColorSpan(Color.RED),0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan4.setSpan(new ForegroundColorSpan(Color.BLUE), 14, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView5.setText(wordtoSpan4);

        Spannable wordtoSpan5 = new SpannableString("VI. Dhyana/Meditation in any Meditative Posture (eyes closed) 8 minutes and hands in Jnana / Gyana Mudra");

        // "8 minutes" sits at 62..71 after "(eyes closed) "; red 0..21 covers "VI.
        // Dhyana/Meditation", leaving the mudra text plain.
        wordtoSpan5.setSpan(new ForegroundColorSpan(Color.BLUE), 62, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan5.setSpan(new ForegroundColorSpan(Color.RED), 0, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView6.setText(wordtoSpan5);


        Spannable wordtoSpan6 = new SpannableString("VII. End the Yoga Practice Session with a Sankalpa 2 minutes");

        // Here red marks "Sankalpa" (42..50) rather than the numeral, and blue "2 minutes" is
        // 51..60.
        wordtoSpan6.setSpan(new ForegroundColorSpan(Color.BLUE), 51, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan6.setSpan(new ForegroundColorSpan(Color.RED),42, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView7.setText(wordtoSpan6);

        Spannable wordtoSpan7 = new SpannableString("VIII. Followed by Shaanti Patha");

        // This step has no duration: both spans are red, "Shaanti Patha" at 18..31 and "VIII." at
        // 0..5.
        wordtoSpan7.setSpan(new ForegroundColorSpan(Color.RED),18, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan7.setSpan(new ForegroundColorSpan(Color.RED), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView8.setText(wordtoSpan7);
    }


    /**
     * The host must be a BaseActivity, or the title cast throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((BaseActivity)context).setTitle("Walkthrough");
    }
}
