/*
 * Builds the Android view for the player from a Context: a FrameLayout holding one VideoView
 * loaded from url. It wires the VideoView's info, prepared, completion and error listeners to the
 * same state holders, so MediaPlayer events all update shared state, and it publishes the
 * VideoView through viewRef so other code can reach it. Each call creates a fresh layout and view.
 */
package app.player;

import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.VideoView;
import la.a_2;
import la.c_2;
import la.e_2;
import app.util2.k_2;
import y1.a1_2;
import y1.u0_2;

public final class VideoViewFactory implements c_2 {
    public final String url;
    public final u0_2 loading;
    public final int startPosition;
    public final boolean autoPlay;
    public final float volume;
    public final u0_2 preparedFlag;
    public final u0_2 bufferingFlag;
    public final u0_2 flagA;
    public final a1_2 positionState;
    public final u0_2 durationState;
    public final e_2 onCompletionAction;
    public final u0_2 errorFlag;
    public final u0_2 viewHolder;
    public final a1_2 durationSnapshot;
    public final a_2 onErrorAction;
    public final u0_2 viewRef;

    public VideoViewFactory(String url, u0_2 loading, int startPosition, boolean autoPlay, float volume, u0_2 preparedFlag, u0_2 bufferingFlag, u0_2 flagA, a1_2 positionState, u0_2 durationState, e_2 onCompletionAction, u0_2 errorFlag, u0_2 viewHolder, a1_2 durationSnapshot, a_2 onErrorAction, u0_2 viewRef) {
        this.url = url;
        this.loading = loading;
        this.startPosition = startPosition;
        this.autoPlay = autoPlay;
        this.volume = volume;
        this.preparedFlag = preparedFlag;
        this.bufferingFlag = bufferingFlag;
        this.flagA = flagA;
        this.positionState = positionState;
        this.durationState = durationState;
        this.onCompletionAction = onCompletionAction;
        this.errorFlag = errorFlag;
        this.viewHolder = viewHolder;
        this.durationSnapshot = durationSnapshot;
        this.onErrorAction = onErrorAction;
        this.viewRef = viewRef;
    }

    @Override
    public final Object g(Object e) {
        android.content.Context context = (android.content.Context) e;
        k_2.f(context, "ctx");

        FrameLayout layout = new FrameLayout(context);
        layout.setBackgroundColor(-16777216);

        VideoView videoView = new VideoView(context);
        videoView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, 17));

        Uri uri = Uri.parse(this.url);
        // The URI is set before the listeners are attached, and all four listeners are in place
        // before the view is added to the layout and exposed through viewRef.
        videoView.setVideoURI(uri);

        u0_2 loadingState = this.loading;
        // The info listener receives loading, and the same holder goes to the prepared listener as
        // pausedState and to the error listener as flagB, so all three write it.
        videoView.setOnInfoListener(new VideoInfoListener(loadingState));

        u0_2 preparedFlag = this.preparedFlag;
        u0_2 flagA = this.flagA;
        a1_2 positionState = this.positionState;
        u0_2 durationState = this.durationState;
        // preparedFlag is the guard all three lifecycle listeners check first: while it holds
        // true, onPrepared and onCompletion return at once and onError reports the error as
        // handled without acting.
        videoView.setOnPreparedListener(new VideoPreparedListener(
                this.startPosition,
                videoView,
                autoPlay,
                volume,
                preparedFlag,
                bufferingFlag,
                flagA,
                loadingState,
                positionState,
                durationState));

        videoView.setOnCompletionListener(new VideoCompletionListener(
                onCompletionAction,
                preparedFlag,
                errorFlag,
                durationState,
                viewHolder,
                positionState,
                durationSnapshot));

        videoView.setOnErrorListener(new VideoErrorListener(
                onErrorAction,
                preparedFlag,
                flagA,
                loadingState));

        layout.addView(videoView);
        // viewRef receives the VideoView, not the layout that is returned.
        viewRef.setValue(videoView);

        return layout;
    }
}
