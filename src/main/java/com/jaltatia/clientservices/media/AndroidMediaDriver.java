/*
 * Drives Android audio playout and capture for a media engine. InitPlayback and InitRecording
 * build an AudioTrack and AudioRecord for a sample rate, the Start and Stop methods run them, and
 * the Release methods tear them down. Playout is pushed one chunk at a time through PlayAudio,
 * which copies the shared direct _playBuffer into the track and returns an estimate of samples
 * still queued. Capture runs on a RecordTask thread that reads fixed 10 ms chunks into _recBuffer
 * and calls nativeRecordBufferReady after each full one. _playLock guards the track, _recLock
 * guards the recorder, and the optional status listener is told about each init, start and stop.
 */
package com.jaltatia.clientservices.media;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Build;

import com.jaltatia.scpmedia.MediaEngine;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

public class AndroidMediaDriver
{
    public interface ILogger
    {
        /**
         * Public logging method
         * @param logLevel Log level
         * @param logMessage Log message
         */
        void LogMessage(LogLevel logLevel, String logMessage);
    }

    /**
     * Passed unchanged to nativeRecordBufferReady after every full record chunk.
     */
    private long mNativeStorage = 0;
    /**
     * Optional status listener; every notification is skipped when it is null.
     */
    private MediaEngine.IStatusListener _callback = null;

    // audio parameters
    private AudioTrack _audioTrack = null;
    private AudioRecord _audioRecord = null;
    /**
     * Stream type and audio source are read only when the next AudioTrack or AudioRecord is built,
     * so the setters below do not affect objects that already exist.
     */
    private int _defaultAudioStream = AudioManager.STREAM_VOICE_CALL;
    private int _defaultAudioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;

    // locks
    private final ReentrantLock _playLock = new ReentrantLock();
    /**
     * _playLock guards _audioTrack and the playout counters; _recLock guards _audioRecord and
     * _isRecording, which both the RecordTask thread and the control methods touch. Both locks are
     * reentrant, so the Release methods can hold a lock while calling a stop method that takes it
     * again.
     */
    private final ReentrantLock _recLock  = new ReentrantLock();

    // Flag used for setting thread priority on the first play call
    private boolean _doPlayInit = true;
    // Flag reset when the recording objects are released
    private boolean _doRecInit = true;

    // indicates whether recording is started
    private boolean _isRecording = false;
    // indicates whether playout is started
    private boolean _isPlaying = false;
    // Indicates number of samples in record buffer
    private int _bufferedRecSamples = 0;
    // Indicates number of samples in played buffer
    private int _bufferedPlaySamples = 0;
    // Tracks play position
    private int _playPosition = 0;

    // buffers
    private ByteBuffer _playBuffer;
    /**
     * Filled by AudioRecord.read on the record thread; the ByteBuffer overload of read requires a
     * direct buffer.
     */
    private ByteBuffer _recBuffer;
    /**
     * Heap copy of _playBuffer for the byte-array overload of AudioTrack.write; it must be exactly
     * as large as _playBuffer so the bulk get in PlayAudio consumes the whole buffer.
     */
    private byte[] _tempBufPlay;

    // logging tracing
    private Logger _log = Logger.getInstance();


    /**
     * 960 bytes is 480 16-bit mono samples, one 10 ms chunk at 48 kHz; lower rates use only a
     * prefix, e.g. 16 kHz needs 320 bytes.
     */
    public AndroidMediaDriver(MediaEngine.IStatusListener aCallback)
    {

        _callback = aCallback;

        // A direct 'ByteBuffer' for 10ms of mono audio at 48KHz (array size is 480 shorts)
        _playBuffer = ByteBuffer.allocateDirect(960); // 2*480 shorts
        _recBuffer  = ByteBuffer.allocateDirect(960);

         _tempBufPlay = new byte[960];

    }

    /**
     * Returns 0 when a new AudioTrack is ready, and -1 if construction throws or leaves the track
     * uninitialised. _playLock is taken before the callback and buffer sizing and is released by
     * the finally block below whether creation succeeds or throws, so the state check afterwards
     * runs unlocked.
     */
    private int InitPlayback(int sampleRate)
    {
        _log.DoLogD("AndroidMediaDriver::InitPlayback()");

        _playLock.lock();

        int minPlayBufSize = AudioTrack.getMinBufferSize(sampleRate,
				                                         AudioFormat.CHANNEL_OUT_MONO,
				                                         AudioFormat.ENCODING_PCM_16BIT);

        _log.DoLogD("AndroidMediaDriver::InitPlayback()- min play buf size is " + minPlayBufSize);

        if(_callback != null)
        {
            _callback.onInitPlayback();
        }

        // Add some extra margin for small buffers
        int internalPlayBufSize = 6000; // bytes
        // Small minimum sizes are doubled for headroom, and 6000 serves only as the threshold: a
        // minimum of 3840 becomes 7680, while 8000 is kept as is.
        if (minPlayBufSize < internalPlayBufSize)
        {
            minPlayBufSize *= 2;
        }

        // A new track starts with nothing queued, so the playout estimate restarts from zero.
        _bufferedPlaySamples = 0;

        _log.DoLogD("AndroidMediaDriver::InitPlayback() - play buf size is " + minPlayBufSize);
        // release old object
        if (_audioTrack != null)
        {
            // Any previous track is released first, so re-initialising at a new rate does not
            // leave the old native player alive beside the new one.
            _audioTrack.release();
            _audioTrack = null;
        }

        try
        {
            _log.DoLogD("AndroidMediaDriver::InitPlayback() Create AudioTrack ");
            _audioTrack = new AudioTrack(_defaultAudioStream,
                                         sampleRate,
                                         AudioFormat.CHANNEL_OUT_MONO,
                                         AudioFormat.ENCODING_PCM_16BIT,
                                         minPlayBufSize,
                                         AudioTrack.MODE_STREAM);
        }
        catch (Exception e)
        {
            _log.DoLogE(e.getMessage());
            return -1;
        }
        finally
        {
            _playLock.unlock();
        }

        // The constructor can return without throwing and still fail to initialise, so the state
        // is checked explicitly.
        if (_audioTrack.getState() != AudioTrack.STATE_INITIALIZED)
        {
            _log.DoLogE("play not initialized " + sampleRate);
            return -1;
        }

        _log.DoLogD("GME play sample rate set to " + Integer.toString(sampleRate));
        _log.DoLogD("AudioTrack play sample rate set to " + Integer.toString(_audioTrack.getSampleRate()));

        return 0;
    }

    /**
     * Returns the chunk size in bytes that RecordTask reads on each pass, or -1 on failure. The
     * value is 10 ms of 16-bit mono audio: 16000 Hz gives 10*16000*2/1000 = 320 bytes, and 48000
     * Hz gives 960, the full capacity of _recBuffer.
     */
    private int InitRecording(int sampleRate)
    {
        _log.DoLogD("AndroidMediaDriver::InitRecording()");
        if(_callback != null)
        {
            _callback.onInitRecording();
        }
        // The platform minimum is doubled unconditionally below, whereas playback doubles only
        // small sizes.
        int minRecBufSize = AudioRecord.getMinBufferSize(sampleRate,
                                                         AudioFormat.CHANNEL_IN_MONO,
                                                         AudioFormat.ENCODING_PCM_16BIT);
        _log.DoLogD("AndroidMediaDriver::InitRecording() min rec buf size is " + minRecBufSize);
         // Add some extra margin
         minRecBufSize *= 2;
        // read data in chunks of 10ms * 2(sizeof(uint16))
         _bufferedRecSamples = 10 * sampleRate * 2 / 1000;

        _log.DoLogD("AndroidMediaDriver::InitRecording() -rec buf set to " + minRecBufSize);
        _log.DoLogD("AndroidMediaDriver::InitRecording() -rough rec delay set to " + _bufferedRecSamples);

        // release old object
        if (_audioRecord != null)
        {
            // The old recorder is released before re-creating, so it does not stay alive alongside
            // the new one.
            _audioRecord.release();
            _audioRecord = null;
        }

        try
        {
           _log.DoLogD("AndroidMediaDriver::InitRecording() Creating the AudioRecord object ");
        _audioRecord = new AudioRecord(_defaultAudioSource,
                                       sampleRate,
                                       AudioFormat.CHANNEL_IN_MONO,
                                       AudioFormat.ENCODING_PCM_16BIT,
                                       minRecBufSize);
        }
        catch (Exception e)
        {
            _log.DoLogE(e.getMessage());
            return -1;
        }

        // A recorder that is constructed but not initialised is reported as failure.
        if (_audioRecord.getState() != AudioRecord.STATE_INITIALIZED)
        {
            _log.DoLogE("rec not initialized " + sampleRate);
            return -1;
        }

        _log.DoLogD("AndroidMediaDriver::InitRecording() -GME rec sample rate set to " + Integer.toString(sampleRate));
        _log.DoLogD("AndroidMediaDriver::InitRecording() AudioRecord rec sample rate set to " + Integer.toString(_audioRecord.getSampleRate()));

        return _bufferedRecSamples;
    }

    /**
     * Writes lengthInBytes bytes from _playBuffer to the track. Returns -2 without a track and -1
     * on a short write; otherwise it returns the estimated samples still queued, or 0 while
     * recording is active. _playBuffer must sit at position 0 on entry because the bulk get copies
     * all 960 bytes. The rewind after writing restores that position; without it, the next get
     * would throw BufferUnderflowException.
     */
    private int PlayAudio(int lengthInBytes)
    {
        _playLock.lock();
        try
        {
            if (_audioTrack == null)
            {
                _log.DoLogE("PlayAudio failed _audioTrack is null");
                return -2;
            }
            // Set priority for the playout thread
            if (_doPlayInit)
            {
                try {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                } catch (Exception e) {
                    _log.DoLogE("Set play thread priority failed: " + e.getMessage());
                }
                _doPlayInit = false;
            }
            _playBuffer.get(_tempBufPlay);

            int written = _audioTrack.write(_tempBufPlay, 0, lengthInBytes);
            ((Buffer) _playBuffer).rewind(); // Reset the position to start of buffer

            // Queued-sample estimate: written bytes add written/2 samples, and head movement since
            // the last call removes played ones. For example, writing 320 bytes adds 160; if the
            // head moved from 1000 to 1120, 120 are removed, leaving 40 more queued than before.
            int nSamplesPlayed = 0;

            // increase by number of written samples
            _bufferedPlaySamples += (written >> 1);

            // decrease by number of played samples
            int pos = _audioTrack.getPlaybackHeadPosition();
            // A head position below the last seen value means the track restarted counting, so the
            // whole new position is counted as played.
            if (pos < _playPosition)
            { // wrap or reset by driver
                _playPosition = 0; // reset
            }
            _bufferedPlaySamples -= (pos - _playPosition);
            _playPosition = pos;

            // While recording is running, the method reports 0 instead of the queue estimate.
            if (!_isRecording)
            {
                nSamplesPlayed = _bufferedPlaySamples;
            }

            // A short write fails the call even though the counters above were already updated.
            if (written != lengthInBytes)
            {
                _log.DoLogE("Could not write all data to sc (written = " + written + ", length = " + lengthInBytes + ")");
                return -1;
            }
            else
            {
                return nSamplesPlayed;
            }
        }
        finally {
            _playLock.unlock();
        }
    }

    /**
     * Returns 0 when there is no track or after releasing it. Returns -1 if a needed StopPlayback
     * fails, in which case the track is kept.
     */
    private int ReleasePlaybackObjects()
    {
        _log.DoLogD("AndroidMediaDriver::ReleasingPlaybackObjects()");

        _playLock.lock();
        try
        {
            if(_audioTrack == null)
            {
                _log.DoLogE("ReleasePlayoutObjects() fails: audioTrack is not initialized");
                return 0;
            }

            if(_isPlaying)
            {
                if (StopPlayback() != 0)
                {
                    _log.DoLogE("ReleasePlayoutObjects() fails: StopPlayback is failed");
                    return -1;
                }
            }

            _log.DoLogD("AndroidMediaDriver::ReleasingPlaybackObjects() releasing AudioTrack");
            _audioTrack.release();
            _audioTrack = null;

            // Thread priority is set again on the next play call
            _doPlayInit = true;
        }
        finally
        {
            _playLock.unlock();
        }

        return 0;
    }

    /**
     * Mirrors ReleasePlaybackObjects: returns 0 when there is no recorder or after releasing it,
     * and -1 if StopRecording reports failure.
     */
    private int ReleaseRecordingObjects()
    {
        _log.DoLogD("AndroidMediaDriver::ReleasingRecordingObjects()");

        _recLock.lock();
        try
        {
            if(_audioRecord == null)
            {
                _log.DoLogE("ReleaseRecordingObjects() fails: audioRecord is not initialized");
                return 0;
            }
            if(_isRecording)
            {
                if (StopRecording() != 0)
                {
                    _log.DoLogE("ReleaseRecordingObjects() fails: StopRecording is failed");
                    return -1;
                }
            }
            _log.DoLogD("AndroidMediaDriver::ReleasingRecordingObjects() Releasing AudioRecord");
            _audioRecord.release();
            _audioRecord = null;

            _doRecInit = true;
        }
        finally
        {
            _recLock.unlock();
        }

        return 0;
    }

    /**
     * Raises the calling thread to urgent-audio priority; returns -1 if the platform refuses, 0
     * otherwise.
     */
    private int SetThreadPriority()
    {
        try {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        } catch (Exception e) {
            _log.DoLogE("Set rec thread priority failed: " + e.getMessage());
            return -1;
        }

        return 0;
    }

    /**
     * A second call while already playing returns 0 without touching the track. Expects
     * InitPlayback to have produced a track. Only IllegalStateException from play() becomes -1,
     * and _isPlaying is set only after play() succeeds.
     */
    private int StartPlayback()
    {
        _log.DoLogD("AndroidMediaDriver::StartPlayback()");
        if(_isPlaying)
        {
            _log.DoLogD("AndroidMediaDriver::StartPlayback() play already started");
            return 0;
        }
        if(_callback != null)
        {
            _callback.onStartPlayback();
        }

        try
        {
            _log.DoLogD("AndroidMediaDriver::StartPlayback() start playing AudioTrack");
            _audioTrack.play();
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
            return -1;
        }

        _isPlaying = true;

        return 0;
    }

    /**
     * Returns 0 at once; recording actually starts inside the new RecordTask, which sets
     * _isRecording only after startRecording succeeds. The listener gets the recorder's session
     * id, or -1 below API 16, where AudioRecord.getAudioSessionId is unavailable. A fresh task is
     * needed per call because an AsyncTask can execute only once, and THREAD_POOL_EXECUTOR keeps
     * the long-running loop off the default serial executor.
     */
    private int StartRecording()
    {
        _log.DoLogD("AndroidMediaDriver::StartRecording()");

        if(_callback != null)
        {
            int audioSessionId = -1;
            if (Build.VERSION.SDK_INT >= 16)
            {
                audioSessionId = _audioRecord.getAudioSessionId();
            }
            _callback.onStartRecording(audioSessionId);
        }

        _log.DoLogD("AndroidMediaDriver::StartRecording() instantiating _RecordTask ");
        _RecordTask = new RecordTask();
        _log.DoLogD("AndroidMediaDriver::StartRecording() Executing _RecordTask ");
        _RecordTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        return 0;
    }

    /**
     * Returns -1 when not playing; on that early path the lock is released by hand, since the try
     * block has not been entered. The track is stopped and flushed only if it is actually in the
     * playing state, and flushing discards queued audio. The listener and _isPlaying are updated
     * after the lock is released; if stop() throws, -1 is returned and _isPlaying stays true.
     */
    private int StopPlayback()
    {
        _log.DoLogD("AndroidMediaDriver::StopPlayback()");

        _playLock.lock();
        if(!_isPlaying)
        {
            _log.DoLogE("StopPlayback() fails: it is not playing");
            _playLock.unlock();
            return -1;
        }
        try
        {
            // Only stop and flush the audio track while it is playing
            if (_audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING)
            {
                try
                {
                    _log.DoLogD("AndroidMediaDriver::StopPlayback() stopping AudioTrack");
                    _audioTrack.stop();
                }
                catch (IllegalStateException e)
                {
                    e.printStackTrace();
                    return -1;
                }

                _log.DoLogD("AndroidMediaDriver::StopPlayback() flushing AudioTrack");
                _audioTrack.flush();
            }
        }
        finally
        {
            _playLock.unlock();
        }

        if(_callback != null)
        {
             _callback.onStopPlayback();
        }

        _isPlaying = false;

        return 0;
    }

    /**
     * Only requests cancellation, and always returns 0. cancel(false) does not interrupt the
     * thread, so the record loop exits at its next isCancelled check, after its current read
     * returns. Nothing happens unless the task has already marked recording as started.
     */
    private int StopRecording()
    {
        _log.DoLogD("AndroidMediaDriver::StopRecording");
        _recLock.lock();
        if(_isRecording)
        {
            if(_RecordTask.getStatus() == AsyncTask.Status.RUNNING)
            {
                _RecordTask.cancel(false);
            }
        }

        _recLock.unlock();
        return 0;
    }

    /**
     * Takes effect the next time InitRecording builds an AudioRecord.
     */
    public void setDefaultAudioSource(int audioSource)
    {
        _log.DoLogD("SCPAPI: ::setDefaultAudioSource Change recording audio source from "+_defaultAudioSource+"to " +audioSource);
        _defaultAudioSource = audioSource;
    }

    /**
     * Takes effect the next time InitPlayback builds an AudioTrack.
     */
    public void setDefaultAudioStreamType(int audioStreamType)
    {
        _log.DoLogD("SCPAPI: AndroidMediaDriver::setDefaultAudioStreamType");
        _defaultAudioStream = audioStreamType;
    }

    /**
     * Replaced on every StartRecording; StopRecording cancels whichever task is current.
     */
    RecordTask _RecordTask;
    /**
     * Runs the capture loop on a pool thread. It starts the recorder, then reads chunks of
     * _bufferedRecSamples bytes until cancelled or until a read error, then stops the recorder.
     * The outer finally always clears _isRecording and reports onStopRecording.
     */
    private class RecordTask extends AsyncTask<Void, Integer, Long>
    {
        @Override
        protected Long doInBackground(Void... args)
        {
            // Get the size of buffer to fill up
            int recordBufferSize = _bufferedRecSamples;

            _log.DoLogD("RecordTask Starting");

            int id = -1;

                try
                {
                    // If startRecording throws, the lock is released by hand and null is returned.
                    // The outer finally still runs, so the listener hears onStopRecording even
                    // though recording never began.
                    _recLock.lock();
                    try
                    {
                        _log.DoLogD("AndroidMediaDriver::StartRecording() StartRecording AudioRecord ");
                        _audioRecord.startRecording();
                    }
                    catch (IllegalStateException e)
                    {
                        e.printStackTrace();
                        _recLock.unlock();
                        return null;
                    }
                    _isRecording = true;
                    _recLock.unlock();


                    // Set priority for the recording thread
                    try {
                        // Priority is raised on the pool thread running this task, after recording
                        // has started.
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                    } catch (Exception e) {
                        _log.DoLogE("Set play thread priority failed: " + e.getMessage());
                    }

                    // Main recording loop
                    while (!isCancelled())
                    {
                        // The lock covers a single read, so control methods that take _recLock
                        // wait at most for one chunk to arrive.
                        _recLock.lock();
                        int rZ;

                        try
                        {
                            // Reset the position to start of buffer
                            ((Buffer) _recBuffer).rewind();
                            // Read one chunk into the direct buffer
                            rZ = _audioRecord.read(_recBuffer, recordBufferSize);

                        }
                        finally
                        {
                            _recLock.unlock();
                        }

                        // Negative values are AudioRecord error codes and end the loop. Only a
                        // read of exactly the chunk size is passed to native code; a short read is
                        // logged and dropped, e.g. 200 bytes read against a 320-byte chunk.
                        if (rZ < 0)
                        {
                            _log.DoLogE("_audioRecord.read() returned error (" + rZ + ")");
                            break;
                        } else if (rZ == recordBufferSize)
                        {
                            // Notify the native layer that a full buffer is ready
                            nativeRecordBufferReady(mNativeStorage);

                        }
                        else
                        {
                            _log.DoLogE("Record did not retrieve a full buffer");
                        }
                    }

                    _recLock.lock();
                    try
                    {
                        // Stops the recorder only if it still exists and is recording, so a
                        // released or already stopped recorder is left alone.
                        if(_audioRecord!=null&&(_audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING))
                        {
                            try
                            {
                                _log.DoLogD("AndroidMediaDriver::StopRecording() stopping AudioRecord");
                                _audioRecord.stop();
                            }
                            catch (IllegalStateException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                    finally
                    {
                        _recLock.unlock();
                    }

                    return null;
                }
                finally
                {
                    // Runs on every exit, including the early return above. The session id is read
                    // from the recorder again for the listener, with -1 below API 16.
                    _recLock.lock();
                    _isRecording = false;
                    _recLock.unlock();
                    if(_callback != null)
                    {
                        if (Build.VERSION.SDK_INT >= 16)
                        {
                            id = _audioRecord.getAudioSessionId();
                        }
                        _callback.onStopRecording(id);
                    }

                }
        }

    }


    /**
     * Implemented in native code.
     */
    private native int nativeRecordBufferReady(long pThisIn);
}
