package com.fenrenix.utils;

import android.app.Activity;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 语音播报。第一次播报时用当前界面的 Application Context 创建 TextToSpeech，引擎就绪前的文字在就绪后播报。
 */
public class TTSUtils {

    private static TTSUtils sTTSUtils;
    private TextToSpeech mTextToSpeech;
    private boolean mReady;
    private String mPendingText;

    private TTSUtils() {
    }

    public static synchronized TTSUtils getInstance() {
        if (sTTSUtils == null) {
            sTTSUtils = new TTSUtils();
        }
        return sTTSUtils;
    }

    public void speak(String text) {
        if (mTextToSpeech == null) {
            Activity activity = ActivityUtils.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }
            mPendingText = text;
            mTextToSpeech = new TextToSpeech(activity.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        mTextToSpeech.setLanguage(Locale.CHINA);
                        mReady = true;
                        if (mPendingText != null) {
                            mTextToSpeech.speak(mPendingText, TextToSpeech.QUEUE_FLUSH, null, null);
                            mPendingText = null;
                        }
                    } else {
                        // 初始化失败，下次播报时重新创建
                        mTextToSpeech.shutdown();
                        mTextToSpeech = null;
                    }
                }
            });
            return;
        }
        if (mReady) {
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            mPendingText = text;
        }
    }

    public void stop() {
        mPendingText = null;
        if (mTextToSpeech != null && mReady) {
            mTextToSpeech.stop();
        }
    }
}
