/*
 * The constructor parses the resource once, keeping the vector's viewport size (1 when absent) and
 * each path's name, outline, colours, fill alpha and stroke width, and it wraps any parse failure
 * in IllegalStateException. On every draw, the installed drawable maps the viewport onto its
 * bounds and fills each path in order. It strokes a path only when that path has a non-zero stroke
 * colour and a positive width.
 */
package vector;

/*
 * Stand-in for an outside vector-editing library that cannot be had here. A small working
 * replacement written from the app's calls: it reads the welcome logo's <vector> resource, draws
 * its paths into the ImageView, and lets the caller change a named path's colours before it is
 * drawn.
 */

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.PathParser;

import com.freebitcoin.earnbtc.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public final class VectorImageEditor {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** A path of the vector; its values are read each time the image is drawn. */
    public static final class VectorPath {
        public int fillColor;
        public float fillAlpha = 1f;
        public int strokeColor;
        String name;
        float strokeWidth;
        Path path;
    }

    private final ArrayList<VectorPath> paths = new ArrayList<>();
    private float viewportWidth = 1f, viewportHeight = 1f;

    public VectorImageEditor(Context context, ImageView image) {
        XmlResourceParser parser = context.getResources().getXml(R.drawable.surveys_welcome_logo);
        try {
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG)
                    continue;
                if ("vector".equals(parser.getName())) {
                    viewportWidth = parser.getAttributeFloatValue(ANDROID, "viewportWidth", 1f);
                    viewportHeight = parser.getAttributeFloatValue(ANDROID, "viewportHeight", 1f);
                } else if ("path".equals(parser.getName())) {
                    VectorPath p = new VectorPath();
                    p.name = parser.getAttributeValue(ANDROID, "name");
                    p.path = PathParser.createPathFromPathData(parser.getAttributeValue(ANDROID, "pathData"));
                    p.fillColor = parser.getAttributeIntValue(ANDROID, "fillColor", 0);
                    p.fillAlpha = parser.getAttributeFloatValue(ANDROID, "fillAlpha", 1f);
                    p.strokeColor = parser.getAttributeIntValue(ANDROID, "strokeColor", 0);
                    p.strokeWidth = parser.getAttributeFloatValue(ANDROID, "strokeWidth", 0f);
                    paths.add(p);
                }
            }
        } catch (Exception ex) {
            throw new IllegalStateException("Unreadable vector", ex);
        } finally {
            parser.close();
        }
        image.setImageDrawable(new PathsDrawable());
    }

    /** The path with this android:name, or null if the vector has none. */
    public VectorPath findPath(String name) {
        for (VectorPath p : paths)
            if (name.equals(p.name))
                return p;
        return null;
    }

    private final class PathsDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            canvas.save();
            canvas.translate(b.left, b.top);
            canvas.scale(b.width() / viewportWidth, b.height() / viewportHeight);
            for (VectorPath p : paths) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(p.fillColor);
                paint.setAlpha((int) (Color.alpha(p.fillColor) * p.fillAlpha));
                canvas.drawPath(p.path, paint);
                if (p.strokeColor != 0 && p.strokeWidth > 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(p.strokeWidth);
                    paint.setColor(p.strokeColor);
                    canvas.drawPath(p.path, paint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) { }

        @Override
        public void setColorFilter(ColorFilter colorFilter) { }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
