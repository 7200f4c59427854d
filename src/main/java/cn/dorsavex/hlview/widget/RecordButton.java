/*
 * Drives an AudioRecorder from the button's touches. ACTION_DOWN starts a recording into a new
 * cache file, ACTION_UP stops it and keeps it if long enough, and ACTION_CANCEL stops and discards
 * it. filePath doubles as the recording flag, so finishing does nothing unless a start succeeded.
 */
package cn.dorsavex.hlview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.Toast;

import cn.dorsavex.hlview.widget.recordutil.AudioRecorder;

import java.io.File;
import java.io.IOException;

/**
 * A button to hold while speaking: pressing starts recording to a new file in the cache, letting
 * go ends it and hands the file to recordEnd. A recording under a second, or one dragged off and
 * cancelled, is thrown away.
 */
public class RecordButton extends Button {

    /**
     * Recordings shorter than this many milliseconds are deleted on release.
     */
    private static final long MIN_MILLIS = 1000;

    private AudioRecorder audioRecorder;
    private RecordListener recordListener;
    private String filePath;
    private long startTime;
    private CharSequence idleText;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioRecord(AudioRecorder audioRecorder) {
        this.audioRecorder = audioRecorder;
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a recorder, or while disabled, the button behaves as a plain Button.
        if (audioRecorder == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_UP:
                finishRecording(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                finishRecording(false);
                break;
            default:
                break;
        }
        return true;
    }

    private void startRecording() {
        // The millisecond timestamp gives each press its own name in the cache directory, unless
        // two starts fall in the same millisecond.
        filePath = new File(getContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        try {
            audioRecorder.start(filePath);
        } catch (IOException | RuntimeException e) {
            // Clearing the path makes the matching release do nothing; the text and pressed state
            // stay as they were.
            filePath = null;
            Toast.makeText(getContext(), "无法录音，请检查录音权限", Toast.LENGTH_SHORT).show();
            return;
        }
        startTime = System.currentTimeMillis();
        // The current label is kept so finishRecording can restore it after the release hint.
        idleText = getText();
        setPressed(true);
        setText("松开结束");
    }

    private void finishRecording(boolean keep) {
        if (filePath == null) {
            return;
        }
        setPressed(false);
        setText(idleText);
        boolean written = audioRecorder.stop();
        // Measured from the successful start: a release 800 ms later is under 1000 and is
        // discarded.
        boolean tooShort = System.currentTimeMillis() - startTime < MIN_MILLIS;
        String path = filePath;
        // Cleared before the listener runs, so a second UP or CANCEL for the same recording
        // returns early.
        filePath = null;
        if (keep && written && !tooShort) {
            if (recordListener != null) {
                recordListener.recordEnd(path);
            }
        } else {
            // Any recording not kept is deleted. The too-short notice shows only on a release, not
            // on cancel.
            new File(path).delete();
            if (keep) {
                Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public interface RecordListener {
        void recordEnd(String filePath);
    }
}
