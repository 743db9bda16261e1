/*
 * Converts a recording kept in a RecordingDatabase into an MP4 file. The constructor prepares the
 * progress dialog and output folder, then calls demuxSource. demuxSource writes video blobs to
 * video.h264 and audio blobs to audio.pcm, collecting per-frame timestamps and the PTS of the
 * first two key frames. With more than one audio row, ConvertTask encodes audio.pcm to AAC in
 * compressed.mp4 and then starts VideoCompressTask; otherwise muxToMp4 builds a video-only MP4 on
 * a new thread. Every stage reports through handler: message 3 updates progress, 2 shows a failure
 * toast and 1 shows a result dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AbstractH26XTrack;
import com.googlecode.mp4parser.authoring.tracks.h264.H264TrackImpl;
import com.prolink2u.mLiveView.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;

public class ConvertToMp4Task {
    /**
     * Filled by the static block with 256 16-bit samples, indexed by the unsigned value of an
     * audio byte.
     */
    public static short[] pcmLookupTable = new short[256];
    public Context context;
    /**
     * PtsTimeMs of each video row in scan order; muxToMp4 turns consecutive differences into
     * sample durations.
     */
    public long[] frameTimestamps;
    /**
     * Column names, paired by index with the SQL types in columnTypes.
     */
    public final String[][] columnNames = new String[][]{{"ID", "IsVideo", "PtsTimeMs", "Data", "isKeyFrame", "DataLen", "FrameNo"}};
    public final String[][] columnTypes = new String[][]{{"INTEGER PRIMARY KEY", "INTEGER", "INTEGER", "Blob", "INTEGER", "INTEGER", "INTEGER"}};
    public final String[] tableNames = new String[]{"Recording", "ESFrame"};
    public int sampleCount = 1;
    public int lastBlobLength = 0;
    /**
     * Starts at -1, so after n audio rows it holds n - 1, and the checks for a value above zero
     * need at least two audio rows.
     */
    public int audioChunkCount = -1;
    public RecordingDatabase database = null;
    public HashMap<String, Integer> columnIndexMap = new HashMap<>();
    public StringBuilder outputPathBuilder = new StringBuilder();
    public String outputFileName = "";
    public int videoSampleCount = 0;
    /**
     * Zero means not yet set. The first key frame with a nonzero PTS fills firstKeyFramePts and
     * the next one fills secondKeyFramePts. videoFrameCount counts the video frames from the first
     * key frame up to but not including the second.
     */
    public float firstKeyFramePts = 0.0f;
    public float secondKeyFramePts = 0.0f;
    public float videoFrameCount = 0.0f;
    public float framesPerSecond = 0.0f;
    public ProgressDialog progressDialog;
    /**
     * Created with the no-argument constructor, so it delivers on the looper of the thread that
     * constructs this object; message 3 carries progress in arg1, 2 means failure and 1 success.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            if (what != 1) {
                if (what != 2) {
                    if (what == 3) {
                        ConvertToMp4Task.this.progressDialog.setProgress(message.arg1);
                        return;
                    }
                    return;
                }
                if (ConvertToMp4Task.this.progressDialog.isShowing()) {
                    ConvertToMp4Task.this.progressDialog.dismiss();
                }
                Context context = ConvertToMp4Task.this.context;
                Toast.makeText(context, context.getString(R.string.convert_failed), Toast.LENGTH_SHORT).show();
                return;
            }
            if (ConvertToMp4Task.this.progressDialog.isShowing()) {
                ConvertToMp4Task.this.progressDialog.dismiss();
            }
            new ImageSaver(ConvertToMp4Task.this.context, ViewHelper.appendTwoStringsBuild(new StringBuilder(), ConvertToMp4Task.this.outputFileName, ".mp4"), null);
            ConvertToMp4Task convertToMp4Task = ConvertToMp4Task.this;
            DialogBuilder alertDialogBuilder = new DialogBuilder(convertToMp4Task.context);
            StringBuilder messageBuilder = new StringBuilder();
            messageBuilder.append(ConvertToMp4Task.this.context.getString(R.string.convert_finish));
            messageBuilder.append("\nFile Path: ");
            // The path shown is /storage/ followed by the application label, read from
            // nonLocalizedLabel when labelRes is 0 and from the string resource otherwise.
            messageBuilder.append("/storage/" + (ConvertToMp4Task.this.context.getApplicationInfo().labelRes == 0 ? convertToMp4Task.context.getApplicationInfo().nonLocalizedLabel.toString() : convertToMp4Task.context.getString(convertToMp4Task.context.getApplicationInfo().labelRes)));
            alertDialogBuilder.setMessage(messageBuilder.toString());
            alertDialogBuilder.setPositiveButton(R.string.ok, (DialogBuilder.ButtonClickListener) (DialogInterface dialogInterface, int which) -> {
            });
            alertDialogBuilder.create();
            alertDialogBuilder.show();
        }
    };

    /**
     * Runs the whole extraction synchronously on the calling thread; the dialog is reset to 0 and
     * shown first so that progress messages update a visible dialog.
     */
    public ConvertToMp4Task(Context context, ProgressDialog progressDialog, String recordingPath, String folderName, String subFolderName, String outputName) {
        this.context = context;
        // Colons are stripped from the name, e.g. cam:1 becomes cam1.
        this.outputFileName = outputName.replace(":", "");
        this.progressDialog = progressDialog;
        this.progressDialog.setProgress(0);
        this.progressDialog.setTitle(R.string.convert_to_mp4);
        this.progressDialog.setMessage(context.getResources().getString(R.string.convert_ing));
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
        this.outputPathBuilder.append(Environment.getExternalStorageDirectory().getPath()).append("/").append(FontLoader.getAppName(context)).append("/").append(folderName).append("/").append(subFolderName).append("/");
        // mkdirs creates any missing parent of the output folder; its result is not checked.
        new File(this.outputPathBuilder.toString()).mkdirs();
        for (int i = 0; i < this.columnNames[0].length; i++) {
            this.columnIndexMap.put(this.columnNames[0][i], Integer.valueOf(i));
        }
        try {
            demuxSource(recordingPath);
        } catch (IOException e) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * The two intermediate files are created before the recording is checked; a missing recording
     * sends failure message 2 without writing anything to them.
     */
    public final void demuxSource(String recordingPath) throws IOException {
        Cursor frameCursor;
        File file = new File(recordingPath);
        OutputStream fileOutputStream = new FileOutputStream(new File(FontLoader.appContext.getExternalFilesDir(null), "video.h264"));
        OutputStream fileOutputStream2 = new FileOutputStream(new File(FontLoader.appContext.getExternalFilesDir(null), "audio.pcm"));
        if (file.exists()) {
            this.database = new RecordingDatabase(this.context, recordingPath, 1, this.tableNames, this.columnNames, this.columnTypes);
            // The first pass only counts video rows, ordered by ID, to size frameTimestamps; with
            // no video rows frameTimestamps stays null.
            Cursor cursor = this.database.queryTable(this.tableNames[0], new String[]{"ID", "PtsTimeMs"}, "IsVideo=1", null, "ID", null);
            while (cursor.moveToNext()) {
                this.videoSampleCount++;
            }
            cursor.close();
            if (this.videoSampleCount > 0) {
                this.frameTimestamps = new long[this.videoSampleCount];
            }
            // The second pass reads every row of the recordings query, with video and audio rows
            // interleaved.
            this.database = new RecordingDatabase(this.context, recordingPath, 1, this.tableNames, this.columnNames, this.columnTypes);
            RecordingDatabase recordingDatabase = this.database;
            frameCursor = recordingDatabase.queryRecordings(new String[]{"*"}, null, null, null, null, null);
            int videoIndex = 0;
            // Columns: 1 IsVideo, 2 PtsTimeMs, 3 Data, 4 isKeyFrame
            while (frameCursor.moveToNext()) {
                byte[] blob = frameCursor.getBlob(3);
                if (frameCursor.getInt(1) == 1) {
                    // This phase spans progress 0 to 4: halfway through 200 video frames gives 100
                    // / 200 * 100 / 25 = 2.
                    reportProgress((int) ((float) videoIndex / this.videoSampleCount * 100.0f / 25.0f));
                    this.lastBlobLength = blob.length;
                    fileOutputStream.write(blob, 0, this.lastBlobLength);
                    this.frameTimestamps[videoIndex] = frameCursor.getLong(2);
                    // Each branch needs isKeyFrame equal to 1, and once secondKeyFramePts is set
                    // neither branch runs again. A first key frame at PTS 0 leaves
                    // firstKeyFramePts at 0, so the next key frame is taken as the first. PTS
                    // values are read with getInt here.
                    if (this.firstKeyFramePts == 0.0f && frameCursor.getInt(4) == 1 && this.secondKeyFramePts == 0.0f) {
                        this.firstKeyFramePts = frameCursor.getInt(2);
                    } else if (this.firstKeyFramePts > 0.0f && frameCursor.getInt(4) == 1 && this.secondKeyFramePts == 0.0f) {
                        this.secondKeyFramePts = frameCursor.getInt(2);
                    }
                    // E.g. key frames at 1000 and 2000 ms with 15 frames from the first up to just
                    // before the second give videoFrameCount 15.
                    if (this.firstKeyFramePts > 0.0f && this.secondKeyFramePts == 0.0f) {
                        this.videoFrameCount += 1.0f;
                    }
                    videoIndex++;
                } else {
                    this.audioChunkCount++;
                    // Only 800-byte chunks are expanded, to 1600 bytes; chunks of any other length
                    // are copied unchanged.
                    if (blob.length == 800) {
                        // Expand 8-bit samples to 16-bit little-endian PCM
                        byte[] pcmBytes = new byte[blob.length * 2];
                        for (int i = 0; i < blob.length; i++) {
                            // The & 255 turns the signed byte into an index from 0 to 255.
                            short sample = pcmLookupTable[blob[i] & 255];
                            int offset = i * 2;
                            pcmBytes[offset] = (byte) (sample & 255);
                            pcmBytes[offset + 1] = (byte) ((sample >> 8) & 255);
                        }
                        fileOutputStream2.write(pcmBytes, 0, pcmBytes.length);
                    } else {
                        fileOutputStream2.write(blob, 0, blob.length);
                    }
                }
                this.sampleCount++;
            }
            frameCursor.close();
            fileOutputStream.close();
            fileOutputStream2.close();
            String keyFrameMessage = "firstKeyFramePts = " + this.firstKeyFramePts + " ,secondKeyPts = " + this.secondKeyFramePts + " ,videoCount = " + this.videoFrameCount;
            // With fewer than two audio rows the audio data is left out, and muxToMp4 gets an
            // empty audio path that it never checks, because it tests the same count.
            if (this.audioChunkCount > 0) {
                new ConvertTask().execute(new String[0]);
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        muxToMp4(FontLoader.appContext.getExternalFilesDir(null) + "/video.h264", "");
                    }
                }).start();
            }
            return;
        }
        this.handler.sendEmptyMessage(2);
    }

    /**
     * Encodes audio.pcm as AAC-LC at 8000 Hz mono into compressed.mp4 with MediaMuxer, using the
     * codec's input and output buffer arrays. Each outer pass feeds input until a dequeue times
     * out or the file ends, then drains output, then reports progress. Only mediaFormat configures
     * the codec. On success audio.pcm is deleted; an IOException releases whatever was created and
     * sends failure message 2.
     */
    public final void encodeAudio() {
        FileInputStream fileInputStream = null;
        MediaMuxer mediaMuxer = null;
        MediaCodec mediaCodec = null;
        try {
            File file = new File(FontLoader.appContext.getExternalFilesDir(null) + "/audio.pcm");
            fileInputStream = new FileInputStream(file);
            mediaMuxer = new MediaMuxer(FontLoader.appContext.getExternalFilesDir(null) + "/compressed.mp4", MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            MediaFormat mediaFormat = new MediaFormat();
            mediaFormat.setString("mime", "audio/mp4a-latm");
            mediaFormat.setInteger("aac-profile", 2);
            mediaFormat.setInteger("sample-rate", 8000);
            mediaFormat.setInteger("channel-count", 1);
            mediaFormat.setInteger("bitrate", 44100);
            mediaFormat.setInteger("max-input-size", 3200);
            MediaFormat createAudioFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", 8000, 1);
            createAudioFormat.setInteger("aac-profile", 2);
            createAudioFormat.setInteger("bitrate", 44100);
            createAudioFormat.setInteger("max-input-size", 16000);
            mediaCodec = MediaCodec.createEncoderByType("audio/mp4a-latm");
            mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mediaCodec.start();
            ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
            ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            // Reads are sized by the input buffer's limit after clear(), which is its capacity,
            // and go into this 88200-byte array.
            byte[] readBuffer = new byte[88200];
            double presentationTimeUs = 0.0d;
            boolean hasMoreInput = true;
            int totalBytesRead = 0;
            int trackIndex = 0;
            while (true) {
                int inputIndex = 0;
                while (inputIndex != MediaCodec.INFO_TRY_AGAIN_LATER && hasMoreInput) {
                    inputIndex = mediaCodec.dequeueInputBuffer(5000L);
                    if (inputIndex >= 0) {
                        ByteBuffer byteBuffer = inputBuffers[inputIndex];
                        byteBuffer.clear();
                        int read = fileInputStream.read(readBuffer, 0, byteBuffer.limit());
                        if (read == -1) {
                            // An empty buffer with the end-of-stream flag ends the input.
                            mediaCodec.queueInputBuffer(inputIndex, 0, 0, (long) presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            hasMoreInput = false;
                        } else {
                            totalBytesRead += read;
                            byteBuffer.put(readBuffer, 0, read);
                            mediaCodec.queueInputBuffer(inputIndex, 0, read, (long) presentationTimeUs, 0);
                            // The next buffer's time comes from the bytes read so far, as 16-bit
                            // mono samples at 8000 Hz: 16000 bytes are 8000 samples, or 1000000
                            // us. The first buffer is stamped 0.
                            presentationTimeUs = totalBytesRead / 2 * 1000000L / 8000L;
                        }
                    }
                }
                int outputIndex = 0;
                // Drains output until dequeueOutputBuffer times out.
                while (outputIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    outputIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 5000L);
                    if (outputIndex >= 0) {
                        ByteBuffer byteBuffer2 = outputBuffers[outputIndex];
                        byteBuffer2.position(bufferInfo.offset);
                        byteBuffer2.limit(bufferInfo.offset + bufferInfo.size);
                        // 7-byte ADTS header; the packet is built but the muxer gets the raw buffer
                        byte[] packet = new byte[bufferInfo.size + 7];
                        // packetLength includes the 7 header bytes and is packed into bytes 3 to 5
                        // as the ADTS frame length.
                        int packetLength = packet.length;
                        packet[0] = -1;
                        packet[1] = -7;
                        packet[2] = (byte) 80;
                        packet[3] = (byte) ((packetLength >> 11) + 128);
                        packet[4] = (byte) ((packetLength & 0x7ff) >> 3);
                        packet[5] = (byte) (((packetLength & 7) << 5) + 31);
                        packet[6] = -4;
                        byteBuffer2.get(packet, 7, bufferInfo.size);
                        // get() advanced the position, so it is reset to the offset before the
                        // muxer reads the same buffer.
                        byteBuffer2.position(bufferInfo.offset);
                        // Config data is released unwritten because the muxer gets it from the
                        // format added on INFO_OUTPUT_FORMAT_CHANGED.
                        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0 && bufferInfo.size != 0) {
                            mediaCodec.releaseOutputBuffer(outputIndex, false);
                        } else {
                            mediaMuxer.writeSampleData(trackIndex, outputBuffers[outputIndex], bufferInfo);
                            mediaCodec.releaseOutputBuffer(outputIndex, false);
                        }
                    } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        MediaFormat outputFormat = mediaCodec.getOutputFormat();
                        String formatMessage = "Output format changed - " + outputFormat;
                        // trackIndex stays 0 until this point; addTrack must come before start,
                        // and samples can be written only after start.
                        trackIndex = mediaMuxer.addTrack(outputFormat);
                        mediaMuxer.start();
                    } else if (outputIndex != MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED && outputIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                        String unknownCodeMessage = "Unknown return code from dequeueOutputBuffer - " + outputIndex;
                    }
                }
                // Progress is the share of audio.pcm consumed, mapped to 30 to 90: half the file
                // gives 50 / 100 * 60 + 30 = 60.
                double ratio = (float) totalBytesRead / file.length();
                int percent = (int) Math.round(ratio * 100.0d);
                String percentMessage = "PCM to AAC Conversion % - " + percent;
                reportProgress((int) (percent / 100.0f * 60.0f + 30.0f));
                // The loop exits only when the last output's flags include end-of-stream.
                if ((bufferInfo.flags & 4) != 0) {
                    // 4 is BUFFER_FLAG_END_OF_STREAM; stopping the muxer finishes compressed.mp4
                    // before audio.pcm is removed.
                    mediaCodec.stop();
                    mediaCodec.release();
                    fileInputStream.close();
                    mediaMuxer.stop();
                    mediaMuxer.release();
                    if (file.exists()) {
                        file.delete();
                        return;
                    }
                    return;
                }
            }
        } catch (IOException e) {
            // Only resources already created are released; exception types other than IOException
            // are not caught here.
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            if (mediaMuxer != null) {
                mediaMuxer.release();
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
            this.handler.sendEmptyMessage(2);
            String errorMessage = "Error = " + e.toString();
            e.printStackTrace();
        }
    }

    /**
     * Posts message 3 with the percentage in arg1; the dialog update runs on the handler's looper,
     * so worker threads can call this.
     */
    public final void reportProgress(int progress) {
        Handler handler = this.handler;
        handler.obtainMessage(3, progress, 0).sendToTarget();
    }

    /**
     * Fails with message 2 when the video file is missing, or when audio rows were counted and the
     * audio file is missing.
     */
    public final void muxToMp4(String videoPath, String audioPath) {
        File file = new File(videoPath);
        File audioFile = new File(audioPath);
        reportProgress(90);
        if (!file.exists() || (this.audioChunkCount > 0 && !audioFile.exists())) {
            this.handler.sendEmptyMessage(2);
            return;
        }
        try {
            // FPS comes from the frames between the first two key frames: 15 frames over 2000 -
            // 1000 ms gives 15 fps and an interval of 66 ms. With a zero or negative PTS
            // difference the result is infinite, NaN or negative. The interval then casts to 0 or
            // below and is clamped to 1.
            this.framesPerSecond = (this.videoFrameCount * 1000.0f) / (this.secondKeyFramePts - this.firstKeyFramePts);
            int frameInterval = (int) (1000.0f / this.framesPerSecond);
            String fpsMessage = "FPS = " + this.framesPerSecond + " ,frameint = " + frameInterval;
            if (frameInterval == 0 || frameInterval < 0) {
                frameInterval = 1;
            }
            // A timescale of 1000 makes the durations below milliseconds.
            AbstractH26XTrack videoTrack = new H264TrackImpl(new FileDataSourceImpl(file), "eng", 1000L, frameInterval);
            // With at least two timestamps, each sample lasts until the next frame's PTS, e.g.
            // 1000 then 1066 gives 66, and the last sample gets 100; otherwise every sample gets
            // 100. The i + 1 read needs at least as many timestamps as samples, and any exception
            // here ends in the failure message.
            for (int i = 0; i < videoTrack.getSampleDurations().length; i++) {
                if (this.frameTimestamps.length > 1) {
                    if (i == 0) {
                        videoTrack.getSampleDurations()[i] = this.frameTimestamps[i + 1] - this.frameTimestamps[i];
                    } else if (videoTrack.getSampleDurations().length - i == 1 || i == 0) {
                        videoTrack.getSampleDurations()[i] = 100;
                    } else {
                        videoTrack.getSampleDurations()[i] = this.frameTimestamps[i + 1] - this.frameTimestamps[i];
                    }
                } else {
                    videoTrack.getSampleDurations()[i] = 100;
                }
            }
            Movie movie = new Movie();
            if (this.audioChunkCount > 0) {
                // The audio track is the first track MovieCreator finds in audioPath.
                Track track = MovieCreator.build(audioPath).getTracks().get(0);
                track.getTrackMetaData().setLanguage("eng");
                movie.addTrack(track);
            }
            movie.addTrack(videoTrack);
            reportProgress(90);
            Container build = new DefaultMp4Builder().build(movie);
            reportProgress(95);
            // Written into the output folder as outputFileName.mp4; both intermediate files are
            // then deleted.
            FileChannel channel = new FileOutputStream(new File(this.outputPathBuilder.toString(), this.outputFileName + ".mp4")).getChannel();
            build.writeContainer(channel);
            reportProgress(96);
            channel.close();
            file.delete();
            reportProgress(97);
            audioFile.delete();
            reportProgress(99);
            reportProgress(100);
            this.handler.sendEmptyMessageDelayed(1, 200L);
        } catch (Exception e) {
            // Any exception while building or writing ends in failure message 2.
            this.handler.sendEmptyMessage(2);
            String failMessage = "exportVideo Fail, Fail reason = " + e.getMessage();
            e.printStackTrace();
        }
    }

    // Table expanding 8-bit companded samples to 16-bit PCM
    static {
        // For each of 8 segments and 16 steps, value = (((step + 16) << segment) - 16) << 3 is
        // stored at index code ^ 127, and its negative at index + 128. E.g. segment 7, step 15
        // gives code 127, index 0 and value (3968 - 16) * 8 = 31616. Index 128 then holds 65536 -
        // 31616, which the short cast reads as -31616.
        for (int segment = 0; segment <= 7; segment++) {
            int code = segment << 4;
            for (int step = 0; step < 16; step++, code++) {
                int value = ((step + 16 << segment) - 16) << 3;
                int index = code ^ 127;
                pcmLookupTable[index] = (short) value;
                pcmLookupTable[index + 128] = (short) (65536 - value);
            }
        }
    }

    /**
     * Runs encodeAudio on a background thread and, once it returns, starts VideoCompressTask on a
     * new thread; encodeAudio handles IOException itself, so that step still runs after such an
     * encoding failure.
     */
    public class ConvertTask extends AsyncTask<String, Void, byte[]> {
        public final ConvertToMp4Task outer = ConvertToMp4Task.this;

        public ConvertTask() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected byte[] doInBackground(String... params) {
            ConvertToMp4Task.this.encodeAudio();
            return null;
        }

        @Override
        protected void onPostExecute(byte[] result) {
            new Thread(new VideoCompressTask(this)).start();
        }

    }
}
