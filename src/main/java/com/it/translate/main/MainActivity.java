/*
 * Adds all four tab fragments to one container at start and switches between them by hiding and
 * showing, so each fragment keeps its state while it is off screen. The photo button goes through
 * a popup to PhotoToTextActivity with the chosen source. The microphone button starts the system
 * speech recognizer, and its top result is written into the voice tab.
 */
package com.it.translate.main;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.View;

import com.it.translate.R;
import com.it.translate.StringDecoder;
import com.it.translate.base.BaseActivity;
import com.it.translate.main.activity.PhotoToTextActivity;
import com.it.translate.main.activity.SettingActivity;
import com.it.translate.main.fragment.CollectFragment;
import com.it.translate.main.fragment.HistoryFragment;
import com.it.translate.main.fragment.TranslateFragment;
import com.it.translate.main.fragment.VoiceFragment;
import com.it.translate.widget.PhotoSelectPopup;

import java.util.List;

/**
 * Hosts the four tabs' fragments, and opens settings, photo translation and speech input.
 */
public class MainActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to pick out the speech recognizer's answer.
     */
    private static final int REQUEST_VOICE = 3;

    /**
     * fragments[i] pairs with tabIds[i], so both arrays must keep the same length and order. Index
     * 1 must stay the voice tab, because onActivityResult switches to it.
     */
    private final Fragment[] fragments = {new TranslateFragment(), new VoiceFragment(),
            new CollectFragment(), new HistoryFragment()};
    private final int[] tabIds = {R.id.tab_translate, R.id.tab_voice, R.id.tab_collect, R.id.tab_history};
    /**
     * Index of the visible fragment. It starts at 0, so the translate tab shows first.
     */
    private int current;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // All fragments are added in one transaction and every one except current is hidden, so
        // the first frame shows only one tab.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.fl_main_content, fragments[i]);
            if (i != current) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    @Override
    protected void initListener() {
        for (int i = 0; i < tabIds.length; i++) {
            final int tab = i;
            // tab is a per-iteration final copy, so each listener keeps its own index.
            findViewById(tabIds[i]).setOnClickListener(view -> showTab(tab));
        }
        settingView.setOnClickListener(view -> openActivity(SettingActivity.class));
        findViewById(R.id.img_main_photo).setOnClickListener(this::choosePhotoSource);
        // FREE_FORM asks for general dictation. The answer comes back through onActivityResult
        // under REQUEST_VOICE.
        findViewById(R.id.img_main_voice).setOnClickListener(view -> startActivityForResult(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM),
                REQUEST_VOICE));
    }

    private void showTab(int tab) {
        // Tapping the tab that is already visible does nothing.
        if (tab == current) {
            return;
        }
        // The old tab is hidden and the new one shown in a single commit.
        getFragmentManager().beginTransaction().hide(fragments[current]).show(fragments[tab]).commit();
        current = tab;
    }

    private void choosePhotoSource(View anchor) {
        new PhotoSelectPopup(this, source -> {
            Intent intent = createIntent(PhotoToTextActivity.class);
            // The source the popup reports is passed to PhotoToTextActivity as an intent extra.
            intent.putExtra(StringDecoder.decode(""), source);
            startActivity(intent);
        }).showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled recognition and a missing result intent.
        if (requestCode != REQUEST_VOICE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The results come best match first and only the first is used. For example, ["hello",
        // "yellow"] fills in "hello".
        List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (results != null && !results.isEmpty()) {
            showTab(1);
            // etFrom is reached statically on VoiceFragment, with no reference to the fragment
            // instance.
            VoiceFragment.etFrom.setText(results.get(0));
        }
    }
}
