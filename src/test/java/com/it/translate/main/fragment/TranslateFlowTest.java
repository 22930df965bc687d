/*
 * Exercises the translate, voice, collect and history tabs hosted by MainActivity, with
 * TranslationServer started on port 18086 before each test and stopped after it. Helpers look up
 * views inside the fragment at a tab index (0 to 3, in the fragment manager's list order), set
 * text, click and drain the main looper. translate() also polls et_to with short sleeps, because
 * the reply arrives asynchronously and idling alone is not enough. Speech, toasts, clipboard and
 * dialogs are read through Robolectric shadows, and the collect stores are also called directly to
 * show that one user's list leaves the others alone.
 */
package com.it.translate.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.translate.App;
import com.it.translate.R;
import com.it.translate.StringDecoder;
import com.it.translate.bean.BeanCollect;
import com.it.translate.data.CollectRepository;
import com.it.translate.data.CollectStore;
import com.it.translate.data.StringListStore;
import com.it.translate.main.MainActivity;
import com.it.translate.widget.LanguageDrawerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.TranslationServer;

/** The four tabs as MainActivity hosts them, against the stand-in translation server. */
@RunWith(RobolectricTestRunner.class)
public class TranslateFlowTest {
    /**
     * These are positions in getFragmentManager().getFragments(), so they hold only while the
     * fragments are added in this order.
     */
    private static final int TRANSLATE = 0, VOICE = 1, COLLECT = 2, HISTORY = 3;
    private MainActivity main;

    @Before
    public void openMain() {
        // The server is started before the activity is built, so any request made during setup
        // already finds it listening.
        TranslationServer.start(18086);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /** Each Robolectric sandbox has its own server class: free the port for the next one. */
    @After
    public void stopServer() {
        TranslationServer.start(18086).stop();
    }

    @Test
    public void translationShowsAndIsKeptInHistoryOnceUntilCleared() throws Exception {
        assertEquals("buenos días", translate(TRANSLATE, "good morning"));
        assertEquals("hola", translate(TRANSLATE, "hello"));
        assertEquals("buenos días", translate(TRANSLATE, "good morning"));
        click(main.findViewById(R.id.tab_history));
        // Three translations yield two rows: repeating "good morning" does not add a second
        // history entry.
        assertEquals(2, rows(HISTORY, R.id.review_history).getChildCount());
        // Row 0 holds "good morning", the phrase entered first and again last.
        View first = rows(HISTORY, R.id.review_history).getChildAt(0);
        assertEquals("good morning", text(first, R.id.tv_history_fromname));
        assertEquals("buenos días", text(first, R.id.tv_history_toname));

        click(first.findViewById(R.id.img_play));
        // speak() completes the speech engine's init by hand, so the shadow records what the play
        // button asked it to say.
        assertEquals("buenos días", speak().getLastSpokenText());

        // Toasts from earlier steps are counted first, so only the ones that clearing produces are
        // compared.
        int toasts = ShadowToast.shownToastCount();
        click(view(HISTORY, R.id.tv_clear));
        assertEquals(0, rows(HISTORY, R.id.review_history).getChildCount());
        // Clearing a non-empty history shows no toast, while the second clear, on an empty
        // history, shows exactly one.
        assertEquals(toasts, ShadowToast.shownToastCount());
        click(view(HISTORY, R.id.tv_clear));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void favouriteIsMarkedListedAndRemoved() throws Exception {
        translate(TRANSLATE, "good morning");
        // Favourites and history share one stored entry here: empty history first.
        click(main.findViewById(R.id.tab_history));
        click(view(HISTORY, R.id.tv_clear));
        click(main.findViewById(R.id.tab_translate));
        ImageView star = view(TRANSLATE, R.id.img_collect_to);
        click(star);
        // The star on the target side marks the current translation, and its drawable switches to
        // collectyes.
        assertEquals(R.mipmap.collectyes, resOf(star));

        click(main.findViewById(R.id.tab_collect));
        ViewGroup list = rows(COLLECT, R.id.review_collect);
        assertEquals(1, list.getChildCount());
        assertEquals("good morning", text(list.getChildAt(0), R.id.tv_colloct_fromname));
        click(list.getChildAt(0).findViewById(R.id.img_play));
        assertEquals("buenos días", speak().getLastSpokenText());
        // Tapping the row's collect icon removes the entry, and the same list view is left with no
        // rows.
        click(list.getChildAt(0).findViewById(R.id.img_collect));
        assertEquals(0, list.getChildCount());

        click(main.findViewById(R.id.tab_translate));
        click(star);
        // Once the favourite was removed on the collect tab, a tap on the star leaves it showing
        // collectno.
        assertEquals(R.mipmap.collectno, resOf(star));
    }

    @Test
    public void playSwapsIconWhileSpeaking() {
        setText(TRANSLATE, R.id.et_from, "hello");
        ImageView play = view(TRANSLATE, R.id.img_play_from);
        click(play);
        ShadowTextToSpeech tts = speak();
        assertEquals("hello", tts.getLastSpokenText());
        // Running a single task shows the playon icon while speech is in progress, and the full
        // idle afterwards brings back the play icon and shuts the engine down.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(R.mipmap.playon, resOf(play));
        idle();
        assertEquals(R.mipmap.play, resOf(play));
        assertTrue(tts.isShutdown());
    }

    @Test
    public void savingOrClearingOneUsersListKeepsTheOthers() {
        BeanCollect pair = new BeanCollect();
        pair.fromName = "hello";
        pair.toName = "hola";
        CollectRepository.saveCollects("ann", List.of(pair));
        CollectRepository.saveCollects("bob", List.of(pair));
        CollectStore.saveCollects("cy", List.of(pair));
        CollectStore.clearCollects("dee");
        // removeCollect returns bob's list, which must still hold one pair, and the checks below
        // show that ann, bob and cy each kept theirs while clearing dee touched none of them.
        assertEquals(1, CollectRepository.removeCollect("bob", "").size());
        assertEquals("hola", CollectRepository.getCollects("ann").get(0).toName);
        assertEquals("hola", CollectRepository.getCollects("bob").get(0).toName);
        assertEquals("hola", CollectStore.getCollects("cy").get(0).toName);
    }

    @Test
    public void copyPutsEachSideOnClipboard() {
        setText(TRANSLATE, R.id.et_from, "hello");
        setText(TRANSLATE, R.id.et_to, "hola");
        click(view(TRANSLATE, R.id.img_copy_from));
        // clip() reads item 0 of the primary clip, so each copy replaces what the previous one put
        // there.
        assertEquals("hello", clip());
        click(view(TRANSLATE, R.id.img_copy_to));
        assertEquals("hola", clip());
    }

    @Test
    public void noteAppendsSourceText() {
        setText(TRANSLATE, R.id.et_from, "hello");
        click(view(TRANSLATE, R.id.img_collect_from));
        setText(TRANSLATE, R.id.et_from, "good night");
        click(view(TRANSLATE, R.id.img_collect_from));
        // Notes are stored in the order they were added, under the key from StringDecoder, and
        // each save shows one toast.
        assertEquals(Arrays.asList("hello", "good night"),
                StringListStore.loadList(App.instance, StringDecoder.decode("")));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void emptyFieldsToastInsteadOfActing() {
        // With both fields empty, all six buttons are tapped, yet only four toasts are expected,
        // so two of them stay silent. The checks after the loop show that no button copied, saved
        // a note, set the star or created a speech engine.
        for (int id : new int[]{R.id.img_copy_from, R.id.img_copy_to, R.id.img_collect_from,
                R.id.img_collect_to, R.id.img_play_from, R.id.img_play_to}) {
            click(view(TRANSLATE, id));
        }
        assertEquals(4, ShadowToast.shownToastCount());
        assertFalse(main.getSystemService(ClipboardManager.class).hasPrimaryClip());
        assertTrue(StringListStore.loadList(App.instance, StringDecoder.decode("")).isEmpty());
        assertEquals(R.mipmap.collectno, resOf(view(TRANSLATE, R.id.img_collect_to)));
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void languageDrawersOpenEmptyAndClose() {
        for (int tab : new int[]{TRANSLATE, VOICE}) {
            // Both the translate and the voice tab carry the two language pickers, so each picker
            // is checked on each tab.
            click(main.findViewById(tab == VOICE ? R.id.tab_voice : R.id.tab_translate));
            for (int id : new int[]{R.id.tv_home_from, R.id.tv_home_to}) {
                click(view(tab, id));
                Dialog drawer = ShadowDialog.getLatestDialog();
                assertTrue(drawer instanceof LanguageDrawerDialog && drawer.isShowing());
                // The drawer opens with an empty list in its recycler view.
                assertEquals(0, ((ViewGroup) drawer.findViewById(R.id.rl_recyclerview)).getChildCount());
                drawer.onBackPressed();
                // The dismissal from back completes only after the looper runs, so the showing
                // check follows the idle.
                idle();
                assertFalse(drawer.isShowing());
            }
        }
    }

    @Test
    public void spokenTextIsTranslatedOnVoiceTab() throws Exception {
        click(main.findViewById(R.id.img_main_voice));
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        // A cancelled recognition result leaves the translate tab visible.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertTrue(main.getFragmentManager().getFragments().get(TRANSLATE).isVisible());

        // Two candidates are returned, and only the first one, "hello world", is expected in
        // et_from.
        ArrayList<String> heard = new ArrayList<>(List.of("hello world", "yellow world"));
        shadowOf(main).receiveResult(request, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        idle();
        assertTrue(main.getFragmentManager().getFragments().get(VOICE).isVisible());
        assertEquals("hello world", text(tab(VOICE), R.id.et_from));
        // A null text keeps the recognised phrase already in et_from and just taps translate.
        assertEquals("hola mundo", translate(VOICE, null));
        click(view(VOICE, R.id.img_copy_to));
        assertEquals("hola mundo", clip());
        click(main.findViewById(R.id.tab_history));
        assertEquals("hola mundo", text(rows(HISTORY, R.id.review_history).getChildAt(0), R.id.tv_history_toname));
    }

    @Test
    public void failedRequestLeavesTranslationUnchanged() throws Exception {
        // The server is stopped so that the request fails, and the loop below waits about one
        // second (50 rounds of 20 ms) for any late update before checking that et_to still reads
        // "old".
        TranslationServer.start(18086).stop();
        setText(TRANSLATE, R.id.et_to, "old");
        setText(TRANSLATE, R.id.et_from, "hello");
        click(view(TRANSLATE, R.id.img_totranslate));
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("old", text(tab(TRANSLATE), R.id.et_to));
        // Starting the server again must make the same request succeed, so a failure leaves
        // nothing behind that blocks later translations.
        TranslationServer.start(18086);
        assertEquals("hola", translate(TRANSLATE, "hello"));
    }

    /** Types text (unless null) into the tab's et_from, taps translate, waits for et_to to change. */
    private String translate(int tab, String text) throws InterruptedException {
        if (text != null) {
            setText(tab, R.id.et_from, text);
        }
        String before = text(tab(tab), R.id.et_to);
        click(view(tab, R.id.img_totranslate));
        // Up to 500 rounds of 20 ms, about ten seconds, and then et_to is returned as it stands,
        // so a timeout shows up as the old text in the caller's assertion.
        for (int i = 0; i < 500 && text(tab(tab), R.id.et_to).equals(before); i++) {
            idle();
            Thread.sleep(20);
        }
        return text(tab(tab), R.id.et_to);
    }

    private ShadowTextToSpeech speak() {
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The init listener is called by hand with SUCCESS, so the code under test goes on to
        // speak, and the returned shadow holds the last spoken text.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    private View tab(int tab) {
        // The index picks the fragment by its position in the fragment manager's list, which ties
        // it to the constants above.
        return main.getFragmentManager().getFragments().get(tab).getView();
    }

    private <T extends View> T view(int tab, int id) {
        // The element type is inferred from the caller's variable, so asking for the wrong view
        // type fails with a ClassCastException at the call site.
        return tab(tab).findViewById(id);
    }

    private ViewGroup rows(int tab, int id) {
        return view(tab, id);
    }

    private void setText(int tab, int id, String text) {
        ((TextView) view(tab, id)).setText(text);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int resOf(ImageView image) {
        // Icons are compared by the resource id the drawable was created from, as recorded by its
        // shadow.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private String clip() {
        return main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void click(View view) {
        // Each click drains the looper so that UI updates posted by the handler are visible to the
        // next assertion.
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
