/*
 * Keeps the lyrics as one timed entry per time tag, sorted by time, with currentLine indexing the
 * highlighted entry; each new list resets that index to 0 and redraws. loadLrc clears loadingUrl,
 * so a download still pending from loadLrcByUrl is also dropped after a direct load. A failed
 * download parses to an empty list and shows the no-lyrics label. onDraw centres the highlighted
 * entry vertically, stacks the others twice the text size apart, and skips those beyond one line
 * off screen.
 */
package me.wcy.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for LrcView (me.wcy.lrcview): shows LRC lyrics ("[mm:ss.xx]text" lines, several time
 * tags per line allowed) with the line for the current play time highlighted in the middle.
 * loadLrcByUrl downloads the file off the main thread and shows it when it arrives (if no newer
 * load replaced it).
 */
public class LrcView extends View {
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");
    private static final String EMPTY_LABEL = "暂无歌词";

    private static class Line implements Comparable<Line> {
        final long time;
        final String text;

        Line(long time, String text) {
            this.time = time;
            this.text = text;
        }

        @Override
        public int compareTo(Line o) {
            return Long.compare(time, o.time);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private List<Line> lines = new ArrayList<>();
    private int currentLine;
    private String loadingUrl;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        lineHeight = paint.getTextSize() * 2;
    }

    /** Shows the given LRC text at once (lines without a time tag are skipped). */
    public void loadLrc(String lrcText) {
        loadingUrl = null;
        setLines(parse(lrcText));
    }

    /** Clears the lyrics, then downloads and shows the LRC file at url (UTF-8). */
    public void loadLrcByUrl(final String url) {
        loadingUrl = url;
        setLines(new ArrayList<Line>());
        if (url == null || url.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = download(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(loadingUrl)) {
                            setLines(parse(text));
                        }
                    }
                });
            }
        }, "LrcView-load").start();
    }

    /** Highlights the last line whose time is at or before time (milliseconds). */
    public void updateTime(long time) {
        int line = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).time <= time) {
                line = i;
            } else {
                break;
            }
        }
        if (line != currentLine) {
            currentLine = line;
            invalidate();
        }
    }

    public boolean hasLrc() {
        return !lines.isEmpty();
    }

    /** Text of the highlighted line, or null when no lyrics are loaded. */
    public String getCurrentLine() {
        return lines.isEmpty() ? null : lines.get(currentLine).text;
    }

    private void setLines(List<Line> newLines) {
        lines = newLines;
        currentLine = 0;
        invalidate();
    }

    private static String download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static List<Line> parse(String lrcText) {
        List<Line> result = new ArrayList<>();
        if (lrcText == null) {
            return result;
        }
        for (String raw : lrcText.split("\\r?\\n")) {
            Matcher matcher = TIME_TAG.matcher(raw);
            List<Long> times = new ArrayList<>();
            int textStart = 0;
            while (matcher.find() && matcher.start() == textStart) {
                long millis = 0;
                String fraction = matcher.group(3);
                if (fraction != null) {
                    // ".5" is 500 ms, ".50" is 500 ms, ".500" is 500 ms.
                    millis = Long.parseLong(fraction) * (fraction.length() == 1 ? 100 : fraction.length() == 2 ? 10 : 1);
                }
                times.add(Long.parseLong(matcher.group(1)) * 60000 + Long.parseLong(matcher.group(2)) * 1000 + millis);
                textStart = matcher.end();
            }
            String text = raw.substring(textStart).trim();
            for (Long time : times) {
                result.add(new Line(time, text));
            }
        }
        Collections.sort(result);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        if (lines.isEmpty()) {
            paint.setColor(0xFF999999);
            canvas.drawText(EMPTY_LABEL, centerX, centerY, paint);
            return;
        }
        for (int i = 0; i < lines.size(); i++) {
            float y = centerY + (i - currentLine) * lineHeight;
            if (y < -lineHeight || y > getHeight() + lineHeight) {
                continue;
            }
            paint.setColor(i == currentLine ? 0xFFE0B03C : 0xFF999999);
            canvas.drawText(lines.get(i).text, centerX, y, paint);
        }
    }
}
