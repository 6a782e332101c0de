// Stand-in for the radio SDK's provisioning request: asks the live-stream provisioning service for a station's stream and hands the answer to its StationPlayer.
package app.player;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import logging.Logger2;

public final class BuildUrlTask extends AsyncTask<String, Void, Bundle>
{
    public final StreamUrlLoader loader;
    public final String stationId;
    /** Why no stream came: the service's status code, or 217 when it couldn't be reached. */
    public int error;

    public BuildUrlTask(final StreamUrlLoader loader, final String stationId)
    {
        this.loader = loader;
        this.stationId = stationId;
    }

    /** params: callsign, user agent, region. */
    @Override
    protected Bundle doInBackground(final String... params)
    {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(StreamUrlLoader.buildStreamUrl(params[0], params[1], params[2])).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return parse(in, params[0]);
            }
        }
        catch (final IOException e) {
            Logger2.error(StreamUrlLoader.TAG, e, "provisioning");
            error = 217;
        }
        catch (final Exception e) {
            Logger2.error(StreamUrlLoader.TAG, e, "provisioning answer");
            error = 202;
        }
        finally {
            if (connection != null) connection.disconnect();
        }
        return null;
    }

    /** The first mountpoint's first server and port, its mount and first transport. */
    public Bundle parse(final InputStream in, final String callsign) throws Exception
    {
        final XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        final Bundle station = new Bundle();
        String text = null;
        String host = null;
        String port = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                text = null;
            } else if (event == XmlPullParser.TEXT) {
                text = parser.getText().trim();
            } else if (event == XmlPullParser.END_TAG) {
                switch (parser.getName()) {
                    case "status-code":
                        if (!"200".equals(text)) {
                            error = Integer.parseInt(text);
                            return null;
                        }
                        break;
                    case "transport":
                        if (!station.containsKey("transport")) station.putString("transport", text);
                        break;
                    case "ip":
                        if (host == null) host = text;
                        break;
                    case "port":
                        if (port == null) port = text;
                        break;
                    case "mount":
                        station.putString("mount", text);
                        break;
                    case "mountpoint":
                        if (host == null || TextUtils.isEmpty(station.getString("mount"))) {
                            error = 202;
                            return null;
                        }
                        station.putString("station_mount", callsign);
                        station.putString("stream_url", "http://" + host + (port != null ? ":" + port : "") + "/" + station.getString("mount"));
                        return station;
                }
            }
        }
        error = 202;
        return null;
    }

    @Override
    protected void onPostExecute(final Bundle station)
    {
        // A request for a station that the loader no longer asks for is dropped.
        if (!TextUtils.equals(stationId, loader.stationId)) return;
        loader.task = null;
        final StationPlayer player = (StationPlayer) loader.session.b;
        if (station == null) {
            player.errorCode = error;
            player.setStatus(202);
            return;
        }
        player.getStationInfo().extras = station;
        player.getStationInfo().streamUrl = station.getString("mount");
        player.listener.bindStreamPlayer(new Bundle(station));
    }
}
