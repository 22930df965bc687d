/*
 * Speaks one piece of text in US English and switches an ImageView icon while speaking. The
 * constructor starts a TextToSpeech engine. On successful init the callback sets the language,
 * attaches the progress listener and speaks, flushing the queue. Progress callbacks post icon
 * changes through the Activity's runOnUiThread. When speech ends or fails the icon is reset and
 * the engine shut down, so each instance speaks only once.
 */
package com.it.translate.data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.it.translate.R;
import com.it.translate.StringDecoder;

import java.util.Locale;

@SuppressLint("NewApi")
public class TtsPlayer {
    /**
     * Must be an Activity, because the progress callbacks cast it to post UI work.
     */
    protected Context context;
    protected String text = "";
    protected ImageView imageView;

    TextToSpeech tts;


    public TtsPlayer(Context context, String text, ImageView imageView) {
        super();
        this.context = context;
        this.text = text;
        this.imageView = imageView;
        initTts();
    }

    private void initTts() {//初始化
        // The engine is bound to the application context; the Activity context is still used for
        // the callbacks' cast and the error Toast.
        tts = new TextToSpeech(context.getApplicationContext(), new InitListener());
    }

    private class InitListener implements TextToSpeech.OnInitListener {
        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                // Nothing is spoken if the engine is already speaking.
                if (tts != null && !tts.isSpeaking()) {

                    String utts = text;

                    tts.setLanguage(Locale.US);

                    tts.setOnUtteranceProgressListener(new UtteranceListener());
                    // The decoded string is the utterance id passed to the progress callbacks,
                    // which do not read it.
                    tts.speak(utts, TextToSpeech.QUEUE_FLUSH, null, StringDecoder.decode(""));

                }

            } else if (status == TextToSpeech.ERROR) {
                // On an init error the engine reference is dropped and a Toast is shown; no
                // progress callbacks follow, so the icon is left unchanged.
                tts = null;
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class UtteranceListener extends UtteranceProgressListener {

        @Override
        public void onStart(String utteranceId) {
            ((Activity) context).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    imageView.setImageResource(R.mipmap.playon);
                }
            });
        }

        @Override
        public void onError(String utteranceId) {
            // Errors take the same path as completion: the icon is reset and the engine shut down.
            onDone(utteranceId);
        }

        @Override
        public void onDone(String utteranceId) {
            ((Activity) context).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    imageView.setImageResource(R.mipmap.play);
                }
            });
            // Shutdown runs on the callback thread right after posting the icon reset, releasing
            // the engine for good.
            tts.shutdown();
        }

    }

}
