/*
 * Builds the player page that runs inside the WebView and loads it. loadPlayer reads the asset
 * manifest. loadPlayerHtml then adds a script tag to the container HTML for each manifest file on
 * an allowlist, adding plugin scripts only when their classes are present. It also injects the
 * license key, decrypted with the provider's identifier and re-encrypted with its display name,
 * plus the analytics values, before loading the page.
 */
package com.jwplayer.playback;

import android.content.Context;
import android.util.Base64;
import android.webkit.WebView;

import app.analytics4.AnalyticsStore;
import app.bridge.IdentityProvider;
import app.cipher.XteaCipher;

import settings.PlayerSettings;

import com.jwplayer.api.ads.json.AnalyticsJsonHelper;
import com.jwplayer.pub.api.license.LicenseUtil;
import com.longtailvideo.jwplayer.plugins.PluginType;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import streams.StreamUtil;

import util.ReflectionUtil;

public final class PlayerWebViewLoader
{
    private final Context context;
    private final WebView webView;
    private final PlayerSettings settings;
    private final IdentityProvider keyProvider;
    private final XteaCipher cipher;
    private final StreamUtil streamUtil;
    private final LicenseUtil licenseUtil;
    private final AnalyticsStore analyticsStore;
    private final AnalyticsJsonHelper analyticsJsonHelper;

    private void loadPlayerHtml(List<String> fileNames)
    {
        String decryptedKey = "";
        String licenseKey = this.licenseUtil.getLicenseKey(this.context);
        String encodedKey = null;
        InputStream inputStream = null;
        String html;
        try
        {
            inputStream = this.context.getAssets().open("jwplayer/jwplayer_container_debug.html");
            // If the asset cannot be read, the page text becomes empty and loading continues. No
            // script tags are then inserted, because no closing head tag is found.
            html = StreamUtil.readString(inputStream);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            html = "";
        }
        finally
        {
            StreamUtil.close(inputStream);
        }

        // Only manifest files whose names appear here are injected; any other manifest entry is
        // left out.
        ArrayList<String> extractFileNames = new ArrayList<>();
        extractFileNames.add("mobile_workarounds.js");
        extractFileNames.add("jwplayer.js");
        extractFileNames.add("jwplayer.core.js");
        extractFileNames.add("vast.js");
        extractFileNames.add("jwpsrv.js");
        extractFileNames.add("html5_provider_mobile.js");
        extractFileNames.add("native_provider_pool.js");
        extractFileNames.add("native-playlistItem-callback.js");
        extractFileNames.add("related-sdk.js");
        extractFileNames.add("skippable-ad-vmap-extension.js");

        // Plugin availability is looked up once and cached on the plugin type
        PluginType ima = PluginType.IMA;
        // Availability is cached only when true, so a missing class is looked up again on every
        // load.
        if (!ima.available)
        {
            ima.available = ReflectionUtil.isClassAvailable(ima.className);
        }
        if (ima.available)
        {
            extractFileNames.add("dai-plugin-sdk.js");
            extractFileNames.add("ima-plugin-sdk.js");
        }
        PluginType chromecast = PluginType.CHROMECAST;
        if (!chromecast.available)
        {
            chromecast.available = ReflectionUtil.isClassAvailable(chromecast.className);
        }
        if (chromecast.available)
        {
            extractFileNames.add("casting-provider-sdk.js");
            extractFileNames.add("casting-plugin-sdk.js");
        }

        // Each replace inserts before the closing head tag, so scripts appear in manifest order.
        // For example, a manifest line js/jwplayer.js becomes jwplayer.js and gets a tag, while a
        // name not on the list is skipped.
        for (String fileName : fileNames)
        {
            if (extractFileNames.contains(fileName))
            {
                html = html.replace("</head>", "<script type=\"text/javascript\" src=\"" + fileName + "\"></script></head>");
            }
        }

        StringBuilder sb = new StringBuilder();
        sb.append("<script>jwplayer.key='");

        String identifier = keyProvider.getIdentifier();
        try
        {
            // Flag 2 is Base64.NO_WRAP. The license key is decoded and decrypted with the
            // identifier from keyProvider, and trailing NUL characters are stripped from the
            // result.
            byte[] decrypted = XteaCipher.decrypt(identifier, Base64.decode(licenseKey, 2));
            if (decrypted != null)
            {
                decryptedKey = new String(decrypted, "UTF-8").replaceAll("\0+$", "");
            }
            else
            {
                decryptedKey = null;
            }
        }
        catch (UnsupportedEncodingException e)
        {
            decryptedKey = null;
        }
        catch (IllegalArgumentException e)
        {
            // We couldn't decode the provided license key
        }

        // Re-encrypt the license key (XXTEA) with the display name as key
        String displayName = this.keyProvider.getDisplayName();
        byte[] data;
        try
        {
            data = decryptedKey.getBytes("UTF-8");
            byte[] keyBytes = displayName.getBytes("UTF-8");

            if (data.length != 0)
            {
                int[] values = XteaCipher.toInts(data);
                // Key bytes are zero-padded or truncated to exactly 16, giving four ints for
                // keyWords. For example, a 5-byte name is followed by 11 zero bytes.
                if (keyBytes.length != 16)
                {
                    byte[] paddedKey = new byte[16];
                    if (keyBytes.length < 16)
                    {
                        System.arraycopy(keyBytes, 0, paddedKey, 0, keyBytes.length);
                    }
                    else
                    {
                        System.arraycopy(keyBytes, 0, paddedKey, 0, 16);
                    }
                    keyBytes = paddedKey;
                }
                int[] keyWords = XteaCipher.toInts(keyBytes);
                if (values.length != 0)
                {
                    if (values.length <= 1)
                    {
                        // A single word is widened to two by appending a zero word, so each pass
                        // has a separate neighbour word.
                        values = new int[]{values[0], 0};
                    }
                    int length = values.length;

                    int last = values[length - 1];
                    // Fewer words mean more rounds: 2 words give 52/2+6 = 32 rounds, and 4 words
                    // give 19.
                    int rounds = 52 / length + 6;
                    int sum = 0;

                    while (rounds > 0)
                    {
                        rounds -= 1;
                        // sum drops by the same constant each round. Its bits 2 and 3 become
                        // keyIndex, which together with p selects one of the four key words.
                        sum -= 1640531527;
                        int keyIndex = (sum >>> 2) & 3;
                        for (int p = 0; p < length; p++)
                        {
                            // The index wraps, so the last word is mixed with the already updated
                            // first word. last carries each newly written word into the next step.
                            int next = values[(p + 1) % length];
                            last = values[p] + ((((last >>> 5) ^ (next << 2)) + ((next >>> 3) ^ (last << 4)))
                                    ^ ((sum ^ next) + (keyWords[(p & 3) ^ keyIndex] ^ last)));
                            values[p] = last;
                        }
                    }
                }
                // With empty data this block is skipped, and data stays an empty array.
                data = XteaCipher.toBytes(values);
            }
        }
        catch (UnsupportedEncodingException e)
        {
            data = null;
        }

        if (data != null)
        {
            // NO_WRAP keeps the encoded key on one line inside the quoted script string.
            encodedKey = Base64.encodeToString(data, 2);
        }

        sb.append(encodedKey);
        sb.append("';</script></head>");

        // The first replace leaves a closing head tag at the end of the key script. The second
        // replace inserts the analytics script before that tag, so the analytics values follow the
        // key.
        String playerHtml = html.replace("</head>", sb.toString()).replace("</head>",
                "<script>analyticsValues=" + analyticsJsonHelper.toJson(
                        analyticsStore).toString() + ";</script></head>");
        // The base URL lets the relative src paths of the injected script tags resolve against it;
        // about:blank is the history URL.
        this.webView.loadDataWithBaseURL("https://intercept.jw/assets/jwplayer/jwplayer_container_debug.html", playerHtml, "text/html", "UTF-8", "about:blank");
    }

    /**
     * Lets the web player run again after the host resumed.
     */
    public final void notifyOnResume()
    {
        this.webView.onResume();
    }

    public final void loadPlayer()
    {
        InputStream inputStream = null;
        List<String> list;
        try
        {
            inputStream = this.context.getAssets().open("jwplayer/manifest");
            list = StreamUtil.readLines(inputStream);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        finally
        {
            StreamUtil.close(inputStream);
        }

        ArrayList<String> arrayList = new ArrayList<String>();
        for (String fileName : list) {
            // Blank lines and lines starting with # are dropped.
            if (!fileName.isEmpty() && !fileName.startsWith("#")) {
                arrayList.add(fileName);
            }
        }
        // Directory parts are stripped before the allowlist check in loadPlayerHtml.
        loadPlayerHtml(extractFileNames(arrayList));
    }

    public PlayerWebViewLoader(Context context, WebView webView, PlayerSettings playerSettings, IdentityProvider keyProvider, AnalyticsStore analyticsStore, LicenseUtil licenseUtil, XteaCipher xteaCipher, StreamUtil streamUtil, AnalyticsJsonHelper analyticsJsonHelper)
    {
        this.context = context;
        this.webView = webView;
        this.settings = playerSettings;
        this.keyProvider = keyProvider;
        this.analyticsStore = analyticsStore;
        this.licenseUtil = licenseUtil;
        this.cipher = xteaCipher;
        this.streamUtil = streamUtil;
        this.analyticsJsonHelper = analyticsJsonHelper;
    }

    private static List<String> extractFileNames(List<String> fileMapping)
    {
        ArrayList<String> names = new ArrayList<>();
        for (String mapping: fileMapping)
        {
            // lastIndexOf returns -1 when there is no slash, so the whole string is kept.
            String fileName = mapping.substring(mapping.lastIndexOf("/") + 1);
            names.add(fileName);
        }

        return names;
    }
}
