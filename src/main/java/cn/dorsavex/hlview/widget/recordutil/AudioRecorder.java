/*
 * Wraps one MediaRecorder per recording: start builds and starts it for the microphone, and stop
 * ends and releases it and reports whether audio was written. The recorder field is non-null only
 * between a successful start and the next stop.
 */
package cn.dorsavex.hlview.widget.recordutil;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Records the microphone to an AMR file with MediaRecorder.
 */
public class AudioRecorder {

    private MediaRecorder recorder;

    public void start(String filePath) throws IOException {
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then format, then encoder and file, then prepare
        // before start.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // A failed setup leaves no recorder behind, so a later stop returns false instead of
            // touching a broken one.
            recorder.release();
            recorder = null;
            throw e;
        }
    }

    /**
     * @return whether a recording was written; false when nothing was recorded
     */
    public boolean stop() {
        if (recorder == null) {
            return false;
        }
        boolean written = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // MediaRecorder refuses to stop when it has received no audio yet.
            written = false;
        }
        recorder.release();
        recorder = null;
        return written;
    }
}
