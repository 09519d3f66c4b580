package c.g.a.a.t1;

import android.net.Uri;
import android.os.Handler;

import c.g.a.a.o1.f_2;
import c.g.a.a.x1.n;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for ExoPlayer's extractor media source: media at a Uri, read through a data source
 * factory.
 */
public class p implements y {

    public final Uri uri;
    public final n dataSourceFactory;
    public final f_2 extractorsFactory;
    public final Handler eventHandler;
    public final Object eventListener;

    public p(Uri uri, n dataSourceFactory, f_2 extractorsFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public InputStream open() throws IOException {
        return dataSourceFactory.open(uri);
    }
}
