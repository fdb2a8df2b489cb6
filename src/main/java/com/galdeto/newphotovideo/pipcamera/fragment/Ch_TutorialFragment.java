/*
 * Drives a step-by-step tutorial overlay. It shows step layouts, option labels and arrows in turn,
 * and reports each user action to a host listener. Choosing an option locks all clicks until the
 * host calls resetOptionOne, resetOptionTwo or showStepTwo, each of which moves the overlay on and
 * unlocks it. The listener must be set with setListener before any click. The view must also be
 * created before the host calls the public step methods, because they use the bound views.
 */
package com.galdeto.newphotovideo.pipcamera.fragment;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeto.newphotovideo.pipcamera.R;
import com.galdeto.newphotovideo.pipcamera.util.Util;

public class Ch_TutorialFragment extends Fragment implements OnClickListener {

    private RelativeLayout contentLayout;
    private TextView messageView;
    private TextView optionOne, optionTwo, descriptionOne, descriptionTwo;
    private TextView hintOne, hintTwo, hintThree;
    private ImageView firstArrow, secondArrow, finishIcon;
    private ImageButton backButton, nextButton, doneButton;
    private RelativeLayout stepOneLayout, stepTwoLayout, stepThreeLayout;
    private LinearLayout finalLayout;

    /**
     * Set when an option is chosen. While it is true, onClick ignores every view, including next,
     * done and the finish icon.
     */
    private boolean selectionLocked = false;
    /**
     * Taken from the "width" argument, with 800 when the argument is absent, and used as the
     * height of the content area.
     */
    private int width;

    /**
     * Never null-checked, so it must be set before any click or reset call.
     */
    private OnFragmentInteractionListener listener;

    public void setListener(OnFragmentInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle.
        width = getArguments().getInt("width", 800);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.ch_tutorial_2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The views are looked up and wired before the superclass callback runs.
        bindViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void bindViews(View rootView) {
        optionOne = (TextView) rootView.findViewById(R.id.button_option_1);
        optionTwo = (TextView) rootView.findViewById(R.id.button_option_2);
        hintThree = (TextView) rootView.findViewById(R.id.textview_hint_3);
        hintOne = (TextView) rootView.findViewById(R.id.textview_start_hint);
        hintTwo = (TextView) rootView.findViewById(R.id.textview_start_hint_2);
        backButton = (ImageButton) rootView.findViewById(R.id.button_back);
        nextButton = (ImageButton) rootView.findViewById(R.id.button_next);
        doneButton = (ImageButton) rootView.findViewById(R.id.button_done);
        stepOneLayout = (RelativeLayout) rootView.findViewById(R.id.layout_step_one);
        stepTwoLayout = (RelativeLayout) rootView.findViewById(R.id.layout_step_two);
        stepThreeLayout = (RelativeLayout) rootView.findViewById(R.id.layout_step_three);
        finalLayout = (LinearLayout) rootView.findViewById(R.id.newlayout);
        messageView = (TextView) rootView.findViewById(R.id.textview_message);
        descriptionOne = (TextView) rootView.findViewById(R.id.description_1);
        firstArrow = (ImageView) rootView.findViewById(R.id.first_arrow);
        descriptionTwo = (TextView) rootView.findViewById(R.id.description_2);
        secondArrow = (ImageView) rootView.findViewById(R.id.second_arrow);
        finishIcon = (ImageView) rootView.findViewById(R.id.finish_icon);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.layout_content);

        // The content area's height in pixels is set to the width argument, so it is 800 by
        // default.
        contentLayout.getLayoutParams().height = width;
        contentLayout.getLayoutParams().height = width;

        optionOne.setOnClickListener(this);
        optionTwo.setOnClickListener(this);
        hintThree.setOnClickListener(this);
        hintOne.setOnClickListener(this);
        hintTwo.setOnClickListener(this);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        rootView.findViewById(R.id.finish_icon).setOnClickListener(this);

        // The font is loaded from assets each time the view is created.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "lanenar.ttf");
        optionOne.setTypeface(font);
        optionTwo.setTypeface(font);
        hintThree.setTypeface(font);
        hintOne.setTypeface(font);
        hintTwo.setTypeface(font);
        messageView.setTypeface(font);
        descriptionOne.setTypeface(font);
        descriptionTwo.setTypeface(font);

        ((TextView) (rootView.findViewById(R.id.description_3))).setTypeface(font);
        ((TextView) (rootView.findViewById(R.id.enter_gallery))).setTypeface(font);
        ((TextView) (rootView.findViewById(R.id.enter_camera))).setTypeface(font);
        ((TextView) (rootView.findViewById(R.id.make_second_collage))).setTypeface(font);
        ((TextView) (rootView.findViewById(R.id.enter_camera_2))).setTypeface(font);

        // Only option one is made visible at the start; option two appears after resetOptionOne.
        showOptionOne();
    }

    private void showOptionOne() {
        optionOne.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // While a selection is pending, every click is dropped until the host calls a reset or
        // step method.
        if (selectionLocked) return;

        switch (view.getId()) {
            case R.id.button_option_1:
                // A click on an already checked option is ignored. Otherwise the click locks
                // input, marks the option, notifies the host, and replaces step one with a
                // message.
                if (!isChecked(optionOne)) {
                    selectionLocked = true;
                    setChecked(optionOne, true);
                    listener.onOptionOneSelected();
                    messageView.setText(getActivity().getResources().getString(R.string.CH_camera_option));
                    messageView.setVisibility(View.VISIBLE);
                    stepOneLayout.setVisibility(View.INVISIBLE);
                }
                break;

            case R.id.button_option_2:
                if (!isChecked(optionTwo)) {
                    selectionLocked = true;
                    setChecked(optionTwo, true);
                    listener.onOptionTwoSelected();
                    messageView.setText(getActivity().getResources().getString(R.string.CH_gallery_option));
                    messageView.setVisibility(View.VISIBLE);
                    stepOneLayout.setVisibility(View.INVISIBLE);
                }
                break;

            // The hint labels are wired for clicks but do nothing.
            case R.id.textview_start_hint:
            case R.id.textview_start_hint_2:
            case R.id.textview_hint_3:
                break;

            // Next does not lock input. It notifies the host first, then hides step two and the
            // next button and shows step three.
            case R.id.button_next:
                listener.onNextClicked();
                stepTwoLayout.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                stepThreeLayout.setVisibility(View.VISIBLE);
                break;

            // The host is notified after step two is hidden but before the final layout and finish
            // icon are shown.
            case R.id.button_done:
                doneButton.setVisibility(View.INVISIBLE);
                stepTwoLayout.setVisibility(View.INVISIBLE);
                listener.onDoneClicked();
                finalLayout.setVisibility(View.VISIBLE);
                finishIcon.setVisibility(View.VISIBLE);
                break;

            case R.id.finish_icon:
                listener.onFinishClicked();
                break;
        }
    }

    private boolean isChecked(TextView textView) {
        // The tag holds the checked state. It must be non-null because toString is called on it,
        // so a view checked before any setChecked call needs a tag from its layout.
        return "checked".equals(textView.getTag().toString()) ? true : false;
    }

    private void setChecked(TextView tv, boolean checked) {
        if (checked) {
            tv.setTag("checked");
            // The background color follows the tag, so the checked state is visible.
            tv.setBackgroundColor(getColorCompat(R.color.CH_option_pressed));
        } else {
            tv.setTag("unchecked");
            tv.setBackgroundColor(getColorCompat(R.color.CH_option_unpressed));
        }
    }

    @SuppressWarnings("deprecation")
    private int getColorCompat(int id) {
        // API 23 and later use Context.getColor; older versions use Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getActivity().getColor(id);
        } else {
            return getResources().getColor(id);
        }
    }

    /**
     * Moves from option one to option two. It unchecks and hides option one, shows option two with
     * a new hint and arrow margin, unlocks input and shows step one again. It also calls
     * onOptionOneSelected, so the host receives that callback a second time.
     */
    public void resetOptionOne() {
        setChecked(optionOne, false);
        optionOne.setVisibility(View.INVISIBLE);
        listener.onOptionOneSelected();
        optionTwo.setVisibility(View.VISIBLE);
        descriptionOne.setText(getActivity().getResources().getString(R.string.CH_camera_hint));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) firstArrow.getLayoutParams();
        // The margin is a raw 20 pixels, unlike the dp-based margins in showStepTwo.
        params.setMargins(0, 0, 20, 0);
        firstArrow.setLayoutParams(params);
        selectionLocked = false;
        messageView.setVisibility(View.INVISIBLE);
        stepOneLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Unchecks and hides option two, and calls onOptionTwoSelected a second time. It then swaps
     * step one for step two and the next button, and unlocks input.
     */
    public void resetOptionTwo() {
        setChecked(optionTwo, false);
        optionTwo.setVisibility(View.INVISIBLE);
        listener.onOptionTwoSelected();
        stepOneLayout.setVisibility(View.INVISIBLE);
        selectionLocked = false;
        messageView.setVisibility(View.INVISIBLE);
        stepTwoLayout.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * Goes from step three back to step two, showing the done button instead of next, with new
     * text and a moved arrow, and unlocks input.
     */
    public void showStepTwo() {
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) secondArrow.getLayoutParams();
        params2.setMargins(Util.dpToPx(getActivity(), 95), 0, 0, 0);
        secondArrow.setLayoutParams(params2);
        descriptionTwo.setText(getActivity().getResources().getString(R.string.CH_done));
        // This edits the same LayoutParams as above, so the 165dp left margin replaces the 95dp
        // one.
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) secondArrow.getLayoutParams();
        params3.setMargins(Util.dpToPx(getActivity(), 165), 0, 0, 0);
        secondArrow.setLayoutParams(params3);
        selectionLocked = false;
        messageView.setVisibility(View.INVISIBLE);
        stepTwoLayout.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.VISIBLE);
        stepThreeLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Each callback fires from onClick, and the two option callbacks also fire from the reset
     * methods.
     */
    public interface OnFragmentInteractionListener {
        public void onOptionOneSelected();
        public void onOptionTwoSelected();
        public void onNextClicked();
        public void onDoneClicked();
        public void onFinishClicked();
    }
}
