/*
 * Collects two names, checks them, and passes them to the host, while filling a layout with ten
 * clickable heart images that have animators. onCreateView inflates frag_dashboard, and bindViews
 * wires action_1 to navigation index 145 and textView4 to submitNames. p() adds the hearts and
 * starts their animators. r() cancels the animators, clears the list and empties the layout, so
 * the next p() starts from nothing. The host must implement InputListener, and w() clears that
 * reference.
 */
package com.belnolix.lovecalculator;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belnolix.lovecalculator.common.AppConfig;

import java.util.ArrayList;
import java.util.Random;

public class InputFragment extends Fragment {

    /**
     * Filled by startFloatingHearts and emptied by r(); without the clear, each p() would add ten
     * more animators and start the old ones again too.
     */
    private ArrayList<Animator> animators = new ArrayList<>();
    private InputListener listener;
    private RelativeLayout layout;
    private AppCompatEditText nameInput;
    private AppCompatEditText partnerInput;

    private void startFloatingHearts() {
        if (h() != null) {
            // A single LayoutParams object is shared by all ten hearts.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            ImageView[] hearts = new ImageView[10];
            // The image is picked once per call, so all ten hearts show the same entry of
            // AppConfig.heartImages.
            int themeIndex = new Random().nextInt(AppConfig.heartImages.length);
            for (int i = 0; i < hearts.length; i++) {
                hearts[i] = new ImageView(h());
                hearts[i].setImageResource(AppConfig.heartImages[themeIndex]);
                hearts[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (h() != null)
                            Toast.makeText(h(), h().getResources().getString(R.string.love), Toast.LENGTH_SHORT).show();
                    }
                });
                layout.addView(hearts[i], params);
                // Each heart gets its own random value from 0 to 4999 passed to
                // createBlinkAnimator.
                animators.add(AnimationHelper.createBlinkAnimator(hearts[i], new Random().nextInt(5000)));
            }
            // Starts every non-null animator in the list, including any still left from an earlier
            // call.
            for (int i = 0; i < animators.size(); i++) {
                if (animators.get(i) != null)
                    animators.get(i).start();
            }
        }
    }

    /**
     * The name is checked before the partner, and only the first blank field gets an error and
     * focus. Text is trimmed first, so "  " counts as blank. For example, "Ann" and " " put the
     * error on the partner field, while "Ann" and " Ben " send onCalculate(146, "Ann", "Ben"). The
     * return after onCalculate skips requestFocus.
     */
    private void submitNames() {
        AppCompatEditText focusTarget = null;
        if (nameInput.getText() != null && TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            // With no h(), no error text can be loaded, so the method returns without marking the
            // field.
            if (h() == null) return;
            nameInput.setError(h().getString(R.string.enter_name_error));
            focusTarget = nameInput;
        } else if (partnerInput.getText() != null && TextUtils.isEmpty(partnerInput.getText().toString().trim())) {
            if (h() == null) return;
            partnerInput.setError(h().getString(R.string.enter_partner_name_error));
            focusTarget = partnerInput;
        } else {
            String name = nameInput.getText().toString().trim();
            String partnerName = partnerInput.getText().toString().trim();
            if (listener != null)
                listener.onCalculate(146, name, partnerName);
            return;
        }
        focusTarget.requestFocus();
    }

    private void bindViews(final View view) {
        layout = view.findViewById(R.id.layout1434H);
        view.findViewById(R.id.action_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyListener(145);
            }
        });
        view.findViewById(R.id.textView4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitNames();
                // Set after submitNames whether or not the names passed the check.
                AppConfig.enabled = true;
            }
        });
        nameInput = view.findViewById(R.id.editTextName);
        partnerInput = view.findViewById(R.id.editTextName2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dashboard, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InputListener)
            listener = (InputListener) context;
        else
            throw new RuntimeException(context.toString() + " must implement Fragment Listener");
    }

    /**
     * Only a field that has an error loses it and its focus, and any exception thrown here is
     * swallowed.
     */
    public void clearErrors() {
        try {
            if (nameInput != null && nameInput.getError() != null) {
                nameInput.setError(null);
                nameInput.clearFocus();
            }
            if (partnerInput != null && partnerInput.getError() != null) {
                partnerInput.setError(null);
                partnerInput.clearFocus();
            }
        } catch (Exception e) {
        }
    }

    public void notifyListener(int index) {
        if (listener != null)
            listener.onNavigate(index);
    }

    @Override
    public void p() {
        super.p();
        startFloatingHearts();
    }

    @Override
    public void r() {
        super.r();
        // Each animator is cancelled before the list is cleared, since the fragment keeps no other
        // reference to them.
        if (animators != null) {
            for (int i = 0; i < animators.size(); i++) {
                if (animators.get(i) != null)
                    animators.get(i).cancel();
            }
            try {
                animators.clear();
            } catch (Exception e) {
            }
        }
        // removeAllViews takes out the hearts and also any other children of layout1434H.
        if (layout != null)
            layout.removeAllViews();
    }

    @Override
    public void w() {
        super.w();
        listener = null;
    }

    public interface InputListener {
        void onCalculate(int index, String name, String partnerName);

        void onNavigate(int index);
    }
}
