/*
 * Bundles many unrelated helpers into one class. Each constructor sets an int kind and fills two
 * untyped slots, payload and target, and each method casts those slots to the types its own role
 * needs. The roles are modulo-929 polynomial arithmetic (kind 7), a Reed–Solomon encoder with a
 * cached generator list (kind 2), line-scanning helpers over a zxing BitMatrix, requery builder
 * setters and query appenders, player events forwarded as quoted strings to a MessageSender,
 * related-feed XML parsing, and log-level-gated logging. Outside the constructors, only
 * onResponse, append and toString branch on kind. Every other method relies on the caller having
 * built the instance for that method, or its casts fail with ClassCastException.
 */
package app.dispatch;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import app.bridge.MessageSender;
import app.bridge.ScriptEventBridge;
import app.bridge.WebEventSender;

import com.android.volley.VolleyError;
import com.android.volley.TimeoutError;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.WhiteRectangleDetector;
import com.google.zxing.qrcode.detector.AlignmentPattern;
import com.google.zxing.qrcode.detector.Detector;
import com.google.zxing.qrcode.detector.FinderPattern;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.jwplayer.api.ads.json.t_2;
import com.jwplayer.api.ads.json.u_2;
import com.jwplayer.api.ads.json.QualityLevelJson;
import com.jwplayer.pub.api.errors.ExceptionKey;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.segment.analytics.Analytics;
import com.segment.analytics.ConnectionFactory;

import ecc.ModulusField;
import app.events.SeekRangeEventDispatcher;
import io.requery.query.Expression;
import handlers.PlaybackEventHandler;

import io.requery.proxy.PropertyState;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.ByteProperty;
import io.requery.proxy.DoubleProperty;
import io.requery.proxy.FloatProperty;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Settable;
import io.requery.proxy.ShortProperty;
import io.requery.query.element.QueryElement;
import io.requery.query.element.QueryOperation;
import io.requery.sql.QueryBuilder;
import io.requery.sql.gen.Output;
import io.requery.util.function.Function;
import io.socket.engineio.client.Transport;
import io.socket.engineio.client.transports.Polling;
import io.socket.engineio.parser.Packet;
import io.socket.engineio.parser.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedFunctionEnhancementInfo;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo;
import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import owner.ListOwner;
import app.player.jw.SelectionListener;
import reedsolomon.GaloisField;
import reedsolomon.GaloisPolynomial;
import related.RelatedFeedHandler;
import pelvador.PelvaDorListener;
import runtime.Intrinsics;
import signature.FunctionSignatureBuilder;
import text.StringBuilderUtils;
import com.google.zxing.common.detector.MathUtils;

public class TaggedDispatcher implements BarcodeCallback, WebEventSender, SelectionListener, Function, Settable, QueryOperation, QueryBuilder.Appender, Parser.DecodePayloadCallback {
    /**
     * Fixed at construction. Outside the constructors that take it as an argument, it is read only
     * by the switches in onResponse, append and toString.
     */
    public final int kind;
    /**
     * Role-dependent slot, for example a coefficient array, BitMatrix, builder object, generator
     * list, log tag or error handler. Several constructors leave it null; for kind 0, getMatrix
     * fills it lazily.
     */
    public Object payload;
    /**
     * Second role-dependent slot, usually the collaborator a call is forwarded to (MessageSender,
     * listener, field, Output) or the log-level threshold that the log methods compare against.
     */
    public Object target;

    /**
     * Stores the given kind and both slots untouched; the fields end up the same as with the
     * constructor below, which only orders its parameters differently.
     */
    public TaggedDispatcher(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    public TaggedDispatcher(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 11 with the holder in target and payload left null; a null holder is rejected before
     * anything is stored.
     */
    public TaggedDispatcher(final SurfaceHolder surfaceHolder) {
        this.kind = 11;

        if (surfaceHolder == null) {
            throw new IllegalArgumentException("surfaceHolder may not be null");
        }

        this.target = surfaceHolder;
    }

    /**
     * Also kind 11, but the texture goes into payload and target stays null, so the two kind-11
     * forms differ only by which slot is set.
     */
    public TaggedDispatcher(final SurfaceTexture surfaceTexture) {
        this.kind = 11;

        if (surfaceTexture == null) {
            throw new IllegalArgumentException("surfaceTexture may not be null");
        }

        this.payload = surfaceTexture;
    }

    /**
     * Builds a kind-7 polynomial over field. Coefficients run from the highest degree at index 0
     * to the constant term last. An empty array is rejected, and every stored array except the
     * zero polynomial {0} starts with a non-zero coefficient. Example: {0,0,3,5} is stored as
     * {3,5}, and {0,0,0} as {0}.
     */
    public TaggedDispatcher(final ModulusField field, final int[] array) {
        this.kind = 7;

        if (array.length == 0) {
            throw new IllegalArgumentException();
        }

        this.target = field;

        final int length = array.length;

        // Leading zero coefficients are dropped.
        if (length > 1 && array[0] == 0) {

            int j;
            // The empty loop body is intended; the loop only advances j to the first non-zero
            // coefficient.
            for (j = 1; j < length && array[j] == 0; ++j) {
            }

            // Every coefficient was zero, so the value collapses to the one-element zero
            // polynomial that isZero and getDegree expect.
            if (j == length) {

                this.payload = new int[]{
                        0
                };
            }
            else {

                int sizeDiff = length - j;
                this.payload = new int[sizeDiff];

                System.arraycopy(array, j, this.payload, 0, sizeDiff);
            }
        }
        else {

            // A single coefficient (even 0) or a non-zero leading coefficient keeps the caller's
            // array itself, so later writes to that array change this polynomial.
            this.payload = array;
        }
    }

    /**
     * The int picks the slot contents. Kind 5 gets an int[4] and a StringBuilder, kind 26 leaves
     * both slots null, and any other kind gets the two parallel ArrayLists that addPattern fills.
     */
    public TaggedDispatcher(int kind) {
        this.kind = kind;

        switch (kind) {
            default:

                this.target = new ArrayList();
                this.payload = new ArrayList();
                break;
            case 5:

                this.target = new int[4];
                this.payload = new StringBuilder();
                break;
            case 26:

                break;
        }
    }

    /**
     * Kind 6: target holds a copy of the box, and payload gets one empty codeword slot per row
     * from the box's field h to field i inclusive. For example, h=10 and i=25 give 16 slots,
     * indexed through imageRowToCodewordIndex.
     */
    public TaggedDispatcher(com.google.zxing.pdf417.decoder.b_2 boundingBox) {
        this.kind = 6;

        this.target = new com.google.zxing.pdf417.decoder.b_2(boundingBox);
        this.payload = new androidx.media3.common.i_2[boundingBox.i - boundingBox.h + 1];
    }

    /**
     * Kind 0 keeps the binarizer in target and leaves payload null until getMatrix computes the
     * matrix.
     */
    public TaggedDispatcher(final com.google.zxing.Binarizer binarizer) {
        this.kind = 0;

        if (binarizer == null) {
            throw new IllegalArgumentException("Binarizer must be non-null.");
        }

        this.target = binarizer;
    }

    /**
     * Kind 2: the generator cache starts with the constant polynomial {1} at index 0, so after
     * encode extends it, index n holds the generator of degree n.
     */
    public TaggedDispatcher(final GaloisField galoisField) {
        this.kind = 2;

        this.target = galoisField;
        this.payload = new ArrayList();

        ((List) this.payload).add(new GaloisPolynomial(galoisField, new int[]{ 1 }));
    }

    /**
     * Kind 9 keeps only the image. Every other kind also builds a WhiteRectangleDetector from it.
     */
    public TaggedDispatcher(final BitMatrix image, int kind) throws NotFoundException {
        this.kind = kind;

        switch (kind) {
            default:

                this.payload = image;
                // Of the calls in this constructor, only the detector's constructor is declared to
                // throw NotFoundException, and kind 9 skips it.
                this.target = new WhiteRectangleDetector(image);
                break;
            case 9:

                this.payload = image;
                break;
        }
    }

    /**
     * Property setters below write into the object obtained from type.getBuilderFactory().get().
     */
    public TaggedDispatcher(final io.requery.meta.Type type) {
        this.kind = 19;
        this.payload = type.getBuilderFactory().get();
        this.target = type;
    }

    public TaggedDispatcher(final ScriptEventBridge scriptEventBridge) {
        this.kind = 12;

        // Kind 12: sendQualityChange uses the QualityLevelJson in payload to serialise levels; the
        // send* methods and case 12 of onResponse cast target to MessageSender.
        this.payload = new QualityLevelJson();
        this.target = scriptEventBridge;
    }

    public TaggedDispatcher(final com.bumptech.glide.i_2 signatures, final String className) {
        this.kind = 28;

        // Fails fast on a null class name, which addFunction later uses as the prefix of every
        // signature key.
        Intrinsics.checkNotNull(className, "className");

        this.payload = signatures;
        this.target = className;
    }

    public TaggedDispatcher(final ListOwner owner) {
        this.kind = 27;

        this.target = owner;
        this.payload = new ArrayList();
    }

    /**
     * Moves a point one pixel further from the centre on each axis; a coordinate equal to the
     * centre counts as not less and moves up. Example: (10,20) with centre (15,15) gives (9,21).
     */
    public static ResultPoint shiftAwayFrom(final ResultPoint point, final float centerX, final float centerY) {

        float x = point.getX();

        if (x < centerX) {

            x -= 1.0f;
        }
        else {

            x += 1.0f;
        }

        float y = point.getY();

        if (y < centerY) {

            y -= 1.0f;
        }
        else {

            y += 1.0f;
        }

        return new ResultPoint(x, y);
    }

    /**
     * Returns the point one (divisions+1)-th of the way from from toward to. Example: (0,0) to
     * (10,20) with divisions 4 gives steps of 2 and 4, so (2,4). With divisions -1, the float
     * division yields Infinity or NaN rather than an exception.
     */
    public static ResultPoint stepTowards(final ResultPoint from, final ResultPoint to, final int divisions) {

        float stepX = (to.getX() - from.getX()) / (divisions + 1);
        float toY = to.getY();
        float fromY = from.getY();

        float stepY = (toY - fromY) / (divisions + 1);

        return new ResultPoint(from.getX() + stepX, fromY + stepY);
    }

    /**
     * The malformed-URL case returns early. The status and type checks after it are independent,
     * so a single error can report more than one code, and a status outside 400–599 that is not a
     * TimeoutError reports nothing.
     */
    public final void handleFeedError(final VolleyError volleyError) {
        // The malformed-URL case needs both a RuntimeException cause and "Bad URL" in the message;
        // if either is missing, the error falls through to the status checks.
        if (volleyError.getCause() instanceof RuntimeException && volleyError.getMessage() != null && volleyError.getMessage().contains("Bad URL")) {

            ((PlaybackEventHandler) this.payload).reportError(302003, "Error code: 302003 Related malformed URL");

            return;
        }

        // networkResponse may be null, so each status range check tests it before reading
        // statusCode.
        final com.android.volley.NetworkResponse networkResponse = volleyError.networkResponse;

        if (networkResponse != null && networkResponse.statusCode >= 400 && networkResponse.statusCode <= 499) {

            ((PlaybackEventHandler) this.payload).reportError(302400, "Error code: 302400 Related Feed NetworkError");
        }

        if (networkResponse != null && networkResponse.statusCode >= 500 && networkResponse.statusCode <= 599) {

            ((PlaybackEventHandler) this.payload).reportError(302599, "Error code: 302599 Related Feed NetworkError");
        }

        if (volleyError instanceof TimeoutError) {

            ((PlaybackEventHandler) this.payload).reportError(302001, "Error code: 302001 Related Feed NetworkError");
        }
    }

    /**
     * Adds two kind-7 polynomials coefficient by coefficient modulo 929, aligned at the constant
     * term; both must share an equal field. A zero operand makes the call return the other operand
     * object itself, not a copy.
     */
    public final TaggedDispatcher add(TaggedDispatcher other) {

        if (!((ModulusField) this.target).equals((ModulusField) other.target)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }

        if (this.isZero()) {

            return other;
        }

        if (other.isZero()) {

            return this;
        }

        int[] larger = (int[]) this.payload;
        int[] smaller = (int[]) other.payload;

        // Ensures larger has at least as many coefficients; when the lengths are equal the swap
        // changes nothing.
        if (larger.length <= smaller.length) {

            final int[] swap = larger;
            larger = smaller;
            smaller = swap;
        }

        final int[] sum = new int[larger.length];

        // High-order terms present only in the longer polynomial are copied unchanged. Example:
        // {1,2,3}+{5,928} has sizeDiff 1 and gives {1, 7, (3+928)%929} = {1,7,2}.
        final int sizeDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, sizeDiff);

        for (int i = sizeDiff; i < larger.length; ++i) {

            // Coefficients are taken modulo 929.
            sum[i] = (smaller[i - sizeDiff] + larger[i]) % 929;
        }

        // The constructor trims leading zeros left by cancellation; for example {1,2}+{928,5}
        // gives {0,7}, which is stored as {7}.
        return new TaggedDispatcher((ModulusField) this.target, sum);
    }

    /**
     * Marks the value LOADED and funnels it through setObject.
     */
    @Override
    public final void set(final io.requery.meta.Attribute attribute, final Object value) {

        this.set(attribute, value, PropertyState.LOADED);
    }

    @Override
    public final void set(final io.requery.meta.Attribute attribute, final Object value, final PropertyState propertyState) {

        this.setObject(attribute, value, propertyState);
    }

    /**
     * Ignores propertyState and writes through the attribute's builder property into payload,
     * which must be the builder made by the kind-19 constructor.
     */
    @Override
    public final void setObject(final io.requery.meta.Attribute attribute, final Object value, final PropertyState propertyState) {

        attribute.getBuilderProperty().set(this.payload, value);
    }

    /**
     * Keeps target and payload as parallel lists, so a pattern and its name share an index. This
     * needs an instance made by the int constructor with a kind other than 5 or 26.
     */
    public final void addPattern(final String name, final int[] pattern) {

        ((List) this.target).add(pattern);
        ((List) this.payload).add(name);
    }

    /**
     * Measures black-white-black runs between two finder centres in both directions and divides by
     * 7 per measurement. A NaN in one direction means only the other is used; two NaNs give NaN.
     * Example: forward 70 and backward 84 give 154/14 = 11.
     */
    public final float calculateModuleSize(final FinderPattern first, final FinderPattern second) {
        final int firstX = (int) first.getX();
        final int firstY = (int) first.getY();
        final int secondX = (int) second.getX();
        final int secondY = (int) second.getY();
        final float forward = this.sizeOfBlackWhiteBlackRunBothWays(firstX, firstY, secondX, secondY);
        // The reverse measurement starts at the second centre, truncating its coordinates to int
        // the same way as the forward one.
        final float backward = this.sizeOfBlackWhiteBlackRunBothWays((int) second.getX(), secondY, (int) first.getX(), firstY);

        if (Float.isNaN(forward)) {

            return backward / 7.0f;
        }

        if (Float.isNaN(backward)) {

            return forward / 7.0f;
        }

        return (forward + backward) / 14.0f;
    }

    /**
     * Decode callback for the polling transport in target. The boolean result tells the payload
     * decoder whether to continue: a close packet yields false, every other packet yields true.
     */
    public final boolean call(final Packet packet, final int index, final int total) {

        final Polling transport = (Polling) this.target;
        final Logger logger = Logger.getLogger(Polling.class.getName());

        // The switch to OPEN happens only while the transport is OPENING. Transport keeps its
        // ready state protected; its public writable flag stays false until it has opened.
        if (!transport.writable && "open".equals(packet.type)) {

            final Polling polling = (Polling) this.target;

            polling.writable = true;
            polling.emit(Transport.EVENT_OPEN);
        }

        // A close packet emits only EVENT_CLOSE and is not also emitted as a packet event.
        if ("close".equals(packet.type)) {

            ((Polling) this.target).emit(Transport.EVENT_CLOSE);
            return false;
        }

        ((Polling) this.target).emit(Transport.EVENT_PACKET, packet);

        return true;
    }

    /**
     * Formats and logs only when the level in target has an ordinal at or above DEBUG's. payload
     * is used as the Log tag, so all four log methods need a LogLevel in target and a String in
     * payload.
     */
    public final void debug(final String format, final Object... args) {

        if (this.isLoggable(Analytics.LogLevel.DEBUG)) {

            Log.d((String) this.payload, String.format(format, args));
        }
    }

    /**
     * Reed–Solomon encodes in place. The first length−ecBytes entries of toEncode are data, and
     * the last ecBytes entries are overwritten with the remainder of the shifted data polynomial
     * divided by the degree-ecBytes generator. Zero parity bytes, or no data bytes, throw.
     */
    public final void encode(final int ecBytes, final int[] toEncode) {
        if (ecBytes == 0) {

            throw new IllegalArgumentException("No error correction bytes");
        }

        // Example: a toEncode of length 10 with ecBytes 4 gives dataBytes 6, so indices 6 to 9
        // receive parity.
        final int dataBytes = toEncode.length - ecBytes;

        if (dataBytes <= 0) {

            throw new IllegalArgumentException("No data bytes provided");
        }

        // Generator polynomials are built lazily and cached by degree.
        if (ecBytes >= ((List) this.payload).size()) {

            // Each new generator is the previous one multiplied by the polynomial {1,
            // expTable[degree−1+generatorBase]}. The cache only grows, so a later call with a
            // smaller ecBytes reuses it without building anything.
            GaloisPolynomial lastGenerator = (GaloisPolynomial) CollectionsKt.last((List) this.payload);

            // Starts at the current cache size so that index degree receives the generator of that
            // degree. With cache size 1 and ecBytes 3, this builds degrees 1, 2 and 3.
            for (int degree = ((List) this.payload).size(); degree <= ecBytes; ++degree) {

                final int[] factor = new int[2];
                factor[0] = 1;
                final GaloisField field = (GaloisField) this.target;
                final int exponent = degree - 1 + field.generatorBase;
                factor[1] = field.expTable[exponent];

                lastGenerator = lastGenerator.multiply(new GaloisPolynomial(field, factor));

                ((List) this.payload).add(lastGenerator);
            }
        }

        final GaloisPolynomial generator = (GaloisPolynomial) ((List) this.payload).get(ecBytes);

        // Copies only the data part; the tail of toEncode is overwritten at the end.
        int[] infoCoefficients = new int[dataBytes];
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);

        final GaloisField field = (GaloisField) this.target;

        if (dataBytes == 0) {
            throw new IllegalArgumentException();
        }

        // Strips leading zero data coefficients (all-zero data becomes {0}) from the local copy
        // only, so the polynomial's leading term is non-zero; toEncode keeps its data unchanged.
        if (dataBytes > 1 && infoCoefficients[0] == 0) {

            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < dataBytes && infoCoefficients[firstNonZero] == 0; ++firstNonZero) {
            }

            if (firstNonZero == dataBytes) {

                infoCoefficients = new int[]{ 0 };
            }
            else {

                final int trimmedLength = dataBytes - firstNonZero;
                final int[] trimmed = new int[trimmedLength];
                System.arraycopy(infoCoefficients, firstNonZero, trimmed, 0, trimmedLength);
                infoCoefficients = trimmed;
            }
        }

        if (ecBytes < 0) {
            throw new IllegalArgumentException();
        }

        // Shift the data polynomial up by ecBytes degrees.
        final int length = infoCoefficients.length;
        final int[] shifted = new int[length + ecBytes];

        for (int i = 0; i < length; ++i) {

            // Each data coefficient is multiplied by 1 in the field and placed at the front. The
            // trailing ecBytes slots stay 0, which gives the data times x^ecBytes.
            shifted[i] = field.multiply(infoCoefficients[i], 1);
        }

        GaloisPolynomial remainder = new GaloisPolynomial(field, shifted);

        if (!field.equals(generator.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }

        if (generator.isZero()) {
            throw new IllegalArgumentException("Divide by 0");
        }

        // The generator's leading coefficient is inverted once. Each division step then cancels
        // the remainder's top term by adding a generator scaled by that top term times the inverse
        // and shifted by the degree difference.
        final int inverseLeading = field.inverse(generator.coefficient(generator.degree()));
        GaloisPolynomial quotient = field.zero;
        GaloisPolynomial term;

        // Ends when the remainder's degree drops below the generator's or the remainder becomes
        // zero. The update clause applies the term that the body just computed.
        for (; remainder.degree() >= generator.degree() && !remainder.isZero(); remainder = remainder.addOrSubtract(term)) {

            final int degreeDifference = remainder.degree() - generator.degree();
            final int scale = field.multiply(remainder.coefficient(remainder.degree()), inverseLeading);

            term = generator.multiplyByMonomial(degreeDifference, scale);
            quotient = quotient.addOrSubtract(field.monomial(degreeDifference, scale));
        }

        // Keeps only the remainder's coefficients; they become the parity bytes.
        final int[] coefficients = (new GaloisPolynomial[]{ quotient, remainder })[1].coefficients;

        // A remainder with fewer than ecBytes coefficients is left-padded with zeros, so parity
        // fills exactly ecBytes slots. Example: ecBytes 4 and remainder {7,9} write 0, 0, 7, 9.
        final int zeroCount = ecBytes - coefficients.length;

        for (int i = 0; i < zeroCount; ++i) {

            toEncode[dataBytes + i] = 0;
        }

        System.arraycopy(coefficients, 0, toEncode, dataBytes + zeroCount, coefficients.length);
    }

    /**
     * Gated by the INFO threshold like info, and passes ex to Log.e so its stack trace is logged
     * with the message.
     */
    public final void error(final String format, final Exception ex, final Object... args) {

        if (this.isLoggable(Analytics.LogLevel.INFO)) {

            Log.e((String) this.payload, String.format(format, args), ex);
        }
    }

    /**
     * Evaluates the kind-7 polynomial at point modulo 929. Point 0 returns the constant term,
     * point 1 sums the coefficients, and any other point uses Horner's rule through the field's
     * multiply. Example: {928,5} at 1 gives (928+5)%929 = 4.
     */
    public final int evaluateAt(final int point) {

        int i = 0;

        if (point == 0) {
            return this.getCoefficient(0);
        }

        if (point == 1) {

            final int[] coefficients = (int[]) this.payload;
            final int length = coefficients.length;
            int sum = 0;

            while (i < length) {

                sum = (sum + coefficients[i]) % 929;

                ++i;
            }

            return sum;
        }

        int result = ((int[]) this.payload)[0];
        final int length = ((int[]) this.payload).length;

        for (i = 1; i < length; ++i) {

            final int product = ((ModulusField) this.target).multiply(point, result);
            result = (product + ((int[]) this.payload)[i]) % 929;
        }

        return result;
    }

    /**
     * Requests the project settings for the key held in payload through the ConnectionFactory in
     * target. A status other than 200 disconnects and throws an IOException with the code and the
     * response message.
     */
    public final com.segment.analytics.m_2 download() throws IOException {

        final HttpURLConnection connection = ((ConnectionFactory) this.target).projectSettings((String) this.payload);

        final int responseCode = connection.getResponseCode();

        if (responseCode != 200) {

            connection.disconnect();

            throw new IOException(StringBuilderUtils.builderOf("HTTP ", responseCode, ": ").append(connection.getResponseMessage()).toString());
        }

        InputStream inputStream;

        try {

            // If reading the body fails, the error stream is used instead; HttpURLConnection
            // returns null from it when there is no error body.
            inputStream = connection.getInputStream();
        }
        catch (IOException ex) {

            inputStream = connection.getErrorStream();
        }

        // Hands back the open connection and its input stream with no output stream.
        return new com.segment.analytics.m_2(connection, inputStream, null, 1);
    }

    /**
     * Searches a window of ±allowanceFactor·moduleSize around the estimate, clipped to the image,
     * and throws NotFoundException when the clipped width or height is under 3 modules. Example:
     * moduleSize 4, factor 4 and x=10 give allowance 16, left 0 and right 26 on a wide image, so
     * the width 26 ≥ 12 passes.
     */
    public final AlignmentPattern findAlignmentInRegion(final float moduleSize, final float allowanceFactor, final int estimatedX, final int estimatedY) throws NotFoundException {
        final int allowance = (int) (allowanceFactor * moduleSize);
        final int left = Math.max(0, estimatedX - allowance);
        final int regionWidth = Math.min(((BitMatrix) this.payload).getWidth() - 1, estimatedX + allowance) - left;

        if (regionWidth < moduleSize * 3.0f) {

            throw NotFoundException.getNotFoundInstance();
        }

        final int top = Math.max(0, estimatedY - allowance);
        final int regionHeight = Math.min(((BitMatrix) this.payload).getHeight() - 1, estimatedY + allowance) - top;

        if (regionHeight < moduleSize * 3.0f) {

            throw NotFoundException.getNotFoundInstance();
        }

        // zxing's alignment pattern finder is package-private: the search runs through its QR code
        // detector, which builds the same window and finder (without the result point callback).
        return new Detector((BitMatrix) this.payload) {
            // Inside the anonymous subclass the name resolves to the Detector's inherited
            // four-argument method, not this outer method, so there is no recursion; the arguments
            // are reordered to match that method.
            AlignmentPattern find() throws NotFoundException {
                return findAlignmentInRegion(moduleSize, estimatedX, estimatedY, allowanceFactor);
            }
        }.find();
    }

    /**
     * Lets block configure a signature builder, then stores one entry in the Map from the
     * payload's field b. The key is the class name in target plus "." plus the JVM descriptor; the
     * value pairs the return qualifiers with the per-parameter qualifiers. A repeated key replaces
     * the earlier entry.
     */
    public final void addFunction(final String name, final Function1 block) {

        final Map signatures = ((com.bumptech.glide.i_2) this.payload).b;
        final FunctionSignatureBuilder builder = new FunctionSignatureBuilder(this, name);

        // The block must run before the builder's fields are read, because parameters and
        // returnType hold what it set.
        block.invoke(builder);

        final String internalName = (String) this.target;
        final ArrayList parameters = builder.parameters;

        final ArrayList parameterTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(parameters, 10));

        for (final Pair parameter : (ArrayList<Pair>) parameters) {

            // The first element of each Pair is the type string used in the descriptor. The second
            // loop reads the qualifiers from the same pairs, so both lists share parameter order.
            parameterTypes.add((String) parameter.getFirst());
        }

        final String ret = (String) builder.returnType.getFirst();
        final String functionName = builder.name;

        Intrinsics.checkNotNull(functionName, "name");
        Intrinsics.checkNotNull(ret, "ret");

        // Each descriptor is built from the function name, the ordered parameter type strings and
        // the return type string, so two overloads that differ only in parameter types get
        // separate keys.
        final String descriptor = SignatureBuildingComponents.INSTANCE.jvmDescriptor(functionName, parameterTypes, ret);

        Intrinsics.checkNotNull(internalName, "internalName");
        Intrinsics.checkNotNull(descriptor, "jvmDescriptor");

        final String signature = internalName + "." + descriptor;
        final TypeEnhancementInfo returnQualifiers = (TypeEnhancementInfo) builder.returnType.getSecond();

        final ArrayList parameterQualifiers = new ArrayList(CollectionsKt.collectionSizeOrDefault(parameters, 10));

        for (final Pair parameter : (ArrayList<Pair>) parameters) {

            parameterQualifiers.add((TypeEnhancementInfo) parameter.getSecond());
        }

        final Pair entry = TuplesKt.to(signature, new PredefinedFunctionEnhancementInfo(returnQualifiers, parameterQualifiers));

        signatures.put(entry.getFirst(), entry.getSecond());
    }

    /**
     * Computes the binarizer's black matrix on the first call and caches it in payload. If
     * getBlackMatrix throws, payload stays null and the next call tries again.
     */
    public final BitMatrix getMatrix() throws com.google.zxing.NotFoundException {

        if (this.payload == null) {
            this.payload = ((com.google.zxing.Binarizer) this.target).getBlackMatrix();
        }

        return (BitMatrix) this.payload;
    }

    /**
     * Returns the row's own codeword, or else searches outward up to distance 4, checking before
     * and then after at each distance; it returns null if none is found. Example: index 10 empty
     * and only 12 filled, so 9 and 11 are checked, then 8 and 12, which is returned.
     */
    public final androidx.media3.common.i_2 getCodewordNearby(final int imageRow) {

        // This first lookup has no bounds check, so the row must lie within the box's rows or the
        // array index throws.
        final androidx.media3.common.i_2 codeword = ((androidx.media3.common.i_2[]) this.payload)[this.imageRowToCodewordIndex(imageRow)];

        if (codeword != null) {

            return codeword;
        }

        for (int distance = 1; distance < 5; ++distance) {

            final int before = this.imageRowToCodewordIndex(imageRow) - distance;

            if (before >= 0) {

                final androidx.media3.common.i_2 nearby = ((androidx.media3.common.i_2[]) this.payload)[before];

                if (nearby != null) {

                    return nearby;
                }
            }

            final int after = this.imageRowToCodewordIndex(imageRow) + distance;
            final androidx.media3.common.i_2[] codewords = (androidx.media3.common.i_2[]) this.payload;

            if (after < codewords.length) {

                final androidx.media3.common.i_2 nearby = codewords[after];

                if (nearby != null) {

                    return nearby;
                }
            }
        }

        return null;
    }

    /**
     * Coefficients are stored highest degree first, so degree d is at index length−1−d. For {3,5},
     * degree 0 gives 5 and degree 1 gives 3; a degree above getDegree throws.
     */
    public final int getCoefficient(final int degree) {

        return ((int[]) this.payload)[((int[]) this.payload).length - 1 - degree];
    }

    public final int getDegree() {

        // Because the constructor keeps a non-zero leading coefficient (except for {0}), length−1
        // is the true degree, and the zero polynomial reports degree 0.
        return ((int[]) this.payload).length - 1;
    }

    public final int imageRowToCodewordIndex(final int imageRow) {

        // Offsets the image row by field h of the box in target; rows before it give negative
        // indices.
        return imageRow - ((com.google.zxing.pdf417.decoder.b_2) this.target).h;
    }

    public final void info(final String format, final Object... args) {

        if (this.isLoggable(Analytics.LogLevel.INFO)) {

            Log.i((String) this.payload, String.format(format, args));
        }
    }

    /**
     * Requires the point to lie inside the payload matrix; x may equal 0, but y must be strictly
     * positive.
     */
    public final boolean isValid(final ResultPoint point) {

        return point.getX() >= 0.0f && point.getX() < ((BitMatrix) this.payload).getWidth() && point.getY() > 0.0f && point.getY() < ((BitMatrix) this.payload).getHeight();
    }

    public final boolean isZero() {

        // Relies on the constructor's normalisation: only {0} can have a zero first coefficient.
        return ((int[]) this.payload)[0] == 0;
    }

    /**
     * Scalar 0 returns the field's zero polynomial and scalar 1 returns this object; any other
     * scalar multiplies each coefficient through the field, and the constructor re-trims the
     * result.
     */
    public final TaggedDispatcher multiply(final int scalar) {

        if (scalar == 0) {

            return ((ModulusField) this.target).zero;
        }

        if (scalar == 1) {

            return this;
        }

        final int length = ((int[]) this.payload).length;
        final int[] product = new int[length];

        for (int i = 0; i < length; ++i) {

            product[i] = ((ModulusField) this.target).multiply(((int[]) this.payload)[i], scalar);
        }

        return new TaggedDispatcher((ModulusField) this.target, product);
    }

    /**
     * Schoolbook product: coefficient i times coefficient j is added at index i+j modulo 929.
     * Example: {1,1}·{1,2} gives {1, 2+1, 2} = {1,3,2}, that is (x+1)(x+2).
     */
    public final TaggedDispatcher multiply(final TaggedDispatcher other) {

        if (!((ModulusField) this.target).equals((ModulusField) other.target)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }

        if (this.isZero() || other.isZero()) {

            return ((ModulusField) this.target).zero;
        }

        final int[] coefficients = (int[]) this.payload;
        final int length = coefficients.length;
        final int[] otherCoefficients = (int[]) other.payload;
        final int otherLength = otherCoefficients.length;
        final int[] product = new int[length + otherLength - 1];

        for (int i = 0; i < length; ++i) {

            final int coefficient = coefficients[i];

            for (int j = 0; j < otherLength; ++j) {

                final int index = i + j;

                final int term = ((ModulusField) this.target).multiply(coefficient, otherCoefficients[j]);
                product[index] = (term + product[index]) % 929;
            }
        }

        return new TaggedDispatcher((ModulusField) this.target, product);
    }

    public final TaggedDispatcher negative() {

        final int length = ((int[]) this.payload).length;
        final int[] negated = new int[length];

        for (int i = 0; i < length; ++i) {

            // Maps each c to (929−c)%929, so 0 stays 0 and 5 becomes 924; a non-zero leading term
            // stays non-zero, so the degree is kept.
            negated[i] = (929 - ((int[]) this.payload)[i]) % 929;
        }

        return new TaggedDispatcher((ModulusField) this.target, negated);
    }

    /**
     * The event name and player id are wrapped in single quotes, while metadata is passed on
     * exactly as given, without added quotes.
     */
    @Override
    public final void sendStringValue(final String playerId, final String metadata) {

        ((MessageSender) this.target).dispatchTriple(String.format("'%s'", "metadata"), String.format("'%s'", playerId), metadata);
    }

    public final boolean isLoggable(final Analytics.LogLevel analytics$LogLevel) {

        // Compares enum ordinals: logging is enabled when the level in target is declared at or
        // after the requested level.
        return ((Analytics.LogLevel) this.target).ordinal() >= analytics$LogLevel.ordinal();
    }

    @Override
    public final Object apply(Object query) {

        // The query argument must be the SQL string. It runs with no bind arguments on the
        // database in target, and the resulting Cursor is returned.
        return ((SQLiteDatabase) this.target).rawQuery((String) query, null);
    }

    /**
     * Dispatches the transition event first, then hands target the script text; for example, index
     * 2 produces playerInstance.playlistItem(2);.
     */
    @Override
    public final void onSelectedIndexChanged(final int index) {

        ((SeekRangeEventDispatcher) this.payload).dispatch(com.jwplayer.d.a.a.b_2.PLAYLIST_ITEM_TRANSITION, new com.jwplayer.d.a.a.c_2(null));

        ((com.longtailvideo.jwplayer.f.g_2) this.target).a(String.format("playerInstance.%s", String.format("playlistItem(%s);", index)), true, true);
    }

    /**
     * Walks a Bresenham line through states 0, 1 and 2 (first black, white, second black),
     * returning the distance travelled when the second black run ends. If the line ends while
     * still in state 2, the full length is returned; otherwise the result is NaN.
     */
    public final float sizeOfBlackWhiteBlackRun(final int fromX, final int fromY, final int toX, final int toY) {

        // Walk along the major axis of the line.
        final boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);

        int startMajor;
        int startMinor;
        int endMajor;
        int endMinor;
        if (steep) {

            // For steep lines the axes are swapped so the major coordinate steps one pixel per
            // iteration; realX and realY swap them back when the matrix is read.
            startMajor = fromY;
            startMinor = fromX;
            endMajor = toY;
            endMinor = toX;
        }
        else {

            startMajor = fromX;
            startMinor = fromY;
            endMajor = toX;
            endMinor = toY;
        }

        final int dx = Math.abs(endMajor - startMajor);
        final int dy = Math.abs(endMinor - startMinor);
        // Starting the error term at −dx/2 rounds the minor coordinate to the nearest pixel
        // instead of truncating.
        int error = -dx / 2;

        int yStep = -1;

        int xStep;
        if (startMajor < endMajor) {

            xStep = 1;
        }
        else {

            xStep = -1;
        }

        if (startMinor < endMinor) {

            yStep = 1;
        }

        // The loop stops at xLimit, one step past endMajor, so the end pixel is visited.
        final int xLimit = endMajor + xStep;

        int y = startMinor;
        int state = 0;

        for (int x = startMajor; x != xLimit; x += xStep) {

            final int realX = steep ? y : x;
            final int realY = steep ? x : y;

            boolean inWhite;
            if (state == 1) {

                inWhite = true;
            }
            else {

                inWhite = false;
            }

            // Matches when the pixel has the colour the state is waiting for: white in state 0,
            // black in state 1, white in state 2.
            if (inWhite == ((BitMatrix) this.payload).get(realX, realY)) {

                if (state == 2) {

                    return MathUtils.distance(x, y, startMajor, startMinor);
                }

                ++state;
            }

            error += dy;
            if (error > 0) {

                // Breaks out once the minor coordinate has reached its end and would otherwise
                // step past it.
                if (y == endMinor) {
                    break;
                }

                y += yStep;
                error -= dx;
            }
        }

        if (state == 2) {

            // The distance uses xLimit, one step beyond endMajor.
            return MathUtils.distance(xLimit, endMinor, startMajor, startMinor);
        }

        return Float.NaN;
    }

    /**
     * Like the other send* methods, quotes the event name and player id before passing them to the
     * MessageSender in target.
     */
    @Override
    public final void sendSimpleEvent(final String playerId) {

        ((MessageSender) this.target).dispatchPair(String.format("'%s'", "startTimers"), String.format("'%s'", playerId));
    }

    @Override
    public final void sendProviderReady(final String playerId) {
        ((MessageSender) this.target).dispatchPair(String.format("'%s'", "providerReady"), String.format("'%s'", playerId));
    }

    /**
     * Measures the run forward, then along the mirror line through the start point, scaled so its
     * end stays inside the image, and adds both. The −1 offsets the start pixel that both runs
     * include.
     */
    public final float sizeOfBlackWhiteBlackRunBothWays(final int fromX, final int fromY, final int toX, final int toY) {

        final float result = this.sizeOfBlackWhiteBlackRun(fromX, fromY, toX, toY);

        // Mirror the line through the start point, clipped to the image.
        int otherToX = fromX - (toX - fromX);
        int otherToY = 0;
        float scale;
        if (otherToX < 0) {

            // Shrinks the mirror segment so it stops at the left edge. Example: fromX 5 and toX 20
            // give otherToX −10, scale 5/15, and otherToX 0.
            scale = (float) fromX / (fromX - otherToX);
            otherToX = 0;
        }
        else {

            final BitMatrix image = (BitMatrix) this.payload;

            if (otherToX >= image.getWidth()) {

                scale = (float) (image.getWidth() - 1 - fromX) / (otherToX - fromX);
                otherToX = image.getWidth() - 1;
            }
            else {

                scale = 1.0f;
            }
        }

        final float startY = fromY;
        // The mirrored y offset is shrunk by the x scale; if it still leaves the image, scaleY
        // shrinks x again. When rawToY is negative, otherToY keeps its initial 0.
        final int rawToY = (int) (startY - (toY - fromY) * scale);
        float scaleY;
        if (rawToY < 0) {

            scaleY = startY / (fromY - rawToY);
        }
        else {

            final BitMatrix image = (BitMatrix) this.payload;

            if (rawToY >= image.getHeight()) {

                scaleY = (float) (image.getHeight() - 1 - fromY) / (rawToY - fromY);
                otherToY = image.getHeight() - 1;
            }
            else {

                otherToY = rawToY;
                scaleY = 1.0f;
            }
        }

        // Example: from (5,10) to (20,16) mirrors to x 0 and rawToY (int)(10−6/3) = 8, which is in
        // range, so the second run goes to (0,8).
        return this.sizeOfBlackWhiteBlackRun(fromX, fromY, (int) ((otherToX - fromX) * scaleY + fromX), otherToY) + result - 1.0f;
    }

    @Override
    public final void sendArray(final String playerId, final JSONArray jsonArray) {

        ((MessageSender) this.target).dispatchQuad(String.format("'%s'", "qualityLevels"), String.format("'%s'", playerId), jsonArray.toString(), "0");
    }

    /**
     * Subtracts by adding the negation; subtracting a zero polynomial returns this object itself.
     */
    public final TaggedDispatcher subtract(TaggedDispatcher other) {

        if (!((ModulusField) this.target).equals((ModulusField) other.target)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }

        if (other.isZero()) {

            return this;
        }

        return this.add(other.negative());
    }

    @Override
    public final void setLong(final io.requery.meta.Attribute attribute, final long value, final PropertyState propertyState) {

        ((LongProperty) attribute.getBuilderProperty()).setLong(this.payload, value);
    }

    /**
     * Counts colour changes along a Bresenham line, stopping before the end pixel. Example: black,
     * white, white, black before the end gives 2.
     */
    public final int transitionsBetween(final ResultPoint from, final ResultPoint to) {

        int fromX = (int) from.getX();
        int fromY = (int) from.getY();
        int toX = (int) to.getX();
        int toY = (int) to.getY();
        final boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        int transitions = 0;
        int xStep = 1;

        if (steep) {

            int swap = fromX;
            fromX = fromY;
            fromY = swap;

            swap = toX;
            toX = toY;
            toY = swap;
        }

        final int dx = Math.abs(toX - fromX);
        final int dy = Math.abs(toY - fromY);
        int error = -dx / 2;
        final int yStep = fromY < toY ? 1 : -1;

        if (fromX >= toX) {

            xStep = -1;
        }

        // Seeded with the start pixel, so the first iteration, which reads the same pixel, adds
        // nothing.
        boolean inBlack = ((BitMatrix) this.payload).get(steep ? fromY : fromX, steep ? fromX : fromY);

        for (int x = fromX, y = fromY; x != toX; x += xStep) {

            final boolean isBlack = ((BitMatrix) this.payload).get(steep ? y : x, steep ? x : y);

            if (isBlack != inBlack) {

                ++transitions;
                inBlack = isBlack;
            }

            error += dy;
            if (error > 0) {

                // Leaves early when the minor coordinate would step past toY, keeping the count so
                // far.
                if (y == toY) {

                    return transitions;
                }

                y += yStep;
                error -= dx;
            }
        }

        return transitions;
    }

    /**
     * Kind 12 forwards the response JSON-quoted under itemLoaded. Every other kind parses it as a
     * related-feed XML document, sends the items to the listener in target, and reports failures
     * through the handler in payload.
     */
    public final void onResponse(final String response) {

        final int kind = this.kind;

        switch (kind) {

            default:

                try {

                    // A null or empty response reports 302602 without parsing.
                    if (response != null && !response.isEmpty()) {

                        final XMLReader xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
                        // External entities are never resolved.
                        xmlReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                        final RelatedFeedHandler handler = new RelatedFeedHandler();
                        xmlReader.setContentHandler(handler);

                        final InputSource inputSource = new InputSource(new StringReader(response));
                        inputSource.setEncoding("UTF-8");

                        // Parser setup, SAX and IO failures skip both listener calls and report
                        // 302601 in the outer catch.
                        xmlReader.parse(inputSource);

                        final ArrayList items = handler.items;

                        final t_2 playlistItemJsonHelper = u_2.providePlaylistItemJsonHelperInstance();

                        try {

                            ((PelvaDorListener) this.target).onPelvaDorData(new JSONObject().put("feed_data", playlistItemJsonHelper.toJsonArray(items)));
                        }
                        catch (JSONException ex) {

                            // A JSON failure only skips onPelvaDorData; onRelatedPlaylist still receives the
                            // parsed items.
                            ex.printStackTrace();
                        }

                        ((PelvaDorListener) this.target).onRelatedPlaylist(items);
                    }
                    else {

                        ((PlaybackEventHandler) this.payload).reportError(302602, "Error code: 302602 Related playlist returned is empty");
                    }
                }
                catch (ParserConfigurationException | SAXException | IOException ex2) {

                    ((PlaybackEventHandler) this.payload).reportError(302601, "Error code: 302601 Related Feed XML Parsing Error");
                }

                break;

            case 12:

                ((MessageSender) this.target).dispatchPair(String.format("'%s'", "itemLoaded"), JSONObject.quote(response));

                break;
        }
    }

    public final com.segment.analytics.m_2 upload(final String apiHost) throws IOException {

        // Opens an upload connection to apiHost. The request body stream is gzip-wrapped only when
        // the connection already carries Content-Encoding gzip.
        final HttpURLConnection connection = ((ConnectionFactory) this.target).upload(apiHost);

        OutputStream outputStream;
        if (TextUtils.equals("gzip", connection.getRequestProperty("Content-Encoding"))) {

            outputStream = new GZIPOutputStream(connection.getOutputStream());
        }
        else {

            outputStream = connection.getOutputStream();
        }

        // Hands back the connection and the writable stream with no input stream.
        return new com.segment.analytics.m_2(connection, null, outputStream, 0);
    }

    @Override
    public final void sendStateEvent(final String playerId) {

        ((MessageSender) this.target).dispatchPair(String.format("'%s'", "seeking"), String.format("'%s'", playerId));
    }

    public final void verbose(final String format, final Object... args) {

        if (this.isLoggable(Analytics.LogLevel.VERBOSE)) {

            Log.v((String) this.payload, String.format(format, args));
        }
    }

    @Override
    public final void possibleResultPoints(final List list) {

        // Adds each candidate point to the view finder of the scanner view in payload, then
        // forwards the unchanged list to the callback in target.
        for (final ResultPoint point : (List<ResultPoint>) list) {
            ((DecoratedBarcodeView) this.payload).getViewFinder().addPossibleResultPoint(point);
        }

        ((BarcodeCallback) this.target).possibleResultPoints(list);
    }

    @Override
    public final void sendQualityChange(final String playerId, final boolean auto, final QualityLevel qualityLevel, final String reason) {
        String mode;

        // The boolean is turned into a quoted mode word. The quality level itself is sent as raw
        // JSON text from the converter in payload, while the event name, id, mode and reason are
        // quoted.
        if (auto) {

            mode = "auto";
        }
        else {

            mode = "manual";
        }

        ((MessageSender) this.target).dispatchQuintuple(String.format("'%s'", "visualQuality"), String.format("'%s'", playerId), String.format("'%s'", mode), ((QualityLevelJson) this.payload).toJson(qualityLevel).toString(), String.format("'%s'", reason));
    }

    @Override
    public final void setInt(final io.requery.meta.Attribute attribute, final int value, final PropertyState propertyState) {

        ((IntProperty) attribute.getBuilderProperty()).setInt(this.payload, value);
    }

    @Override
    public final void barcodeResult(final BarcodeResult result) {

        ((BarcodeCallback) this.target).barcodeResult(result);
    }

    /**
     * Kind picks the append form. Kind 22 appends a select column, 23 expects a Map.Entry of
     * expression to value, and 21 appends the value against the fixed expression in target, using
     * the Output in payload (slots reversed). Any other kind appends a plain column.
     */
    @Override
    public final void append(final QueryBuilder output, final Object value) {

        final int kind = this.kind;

        switch (kind) {

            default:

                ((Output) this.target).appendColumn((Expression) value);

                return;

            case 23:

                final Map.Entry entry = (Map.Entry) value;

                final Expression expression = (Expression) entry.getKey();
                final Object entryValue = entry.getValue();

                ((Output) this.target).appendConditionValue(expression, entryValue);

                return;

            case 21:

                final Output writer = (Output) this.payload;

                final Expression key = (Expression) this.target;

                writer.appendConditionValue(key, value);

                return;

            case 22:

                ((Output) this.target).appendColumnForSelect((Expression) value);

                break;
        }
    }

    @Override
    public final void setFloat(final io.requery.meta.Attribute attribute, final float value, final PropertyState propertyState) {

        ((FloatProperty) attribute.getBuilderProperty()).setFloat(this.payload, value);
    }

    @Override
    public final void sendTimeUpdate(final String playerId, final double start, final double end) {

        ((MessageSender) this.target).dispatchQuad(String.format("'%s'", "seekableRangeChanged"), String.format("'%s'", playerId), String.valueOf(start), String.valueOf(end));
    }

    @Override
    public final void setBoolean(final io.requery.meta.Attribute attribute, final boolean value, final PropertyState propertyState) {

        ((BooleanProperty) attribute.getBuilderProperty()).setBoolean(this.payload, value);
    }

    @Override
    public final void sendListSelection(final String playerId, final JSONArray jsonArray, final int index) {

        ((MessageSender) this.target).dispatchQuad(String.format("'%s'", "audioTracks"), String.format("'%s'", playerId), jsonArray.toString(), String.valueOf(index));
    }

    @Override
    public final void setShort(final io.requery.meta.Attribute attribute, final short value, final PropertyState propertyState) {

        ((ShortProperty) attribute.getBuilderProperty()).setShort(this.payload, value);
    }

    @Override
    public final void sendListUpdate(final String playerId, final JSONArray jsonArray, final int index) {

        ((MessageSender) this.target).dispatchQuad(String.format("'%s'", "qualityChanged"), String.format("'%s'", playerId), jsonArray.toString(), String.valueOf(index));
    }

    @Override
    public final void sendObject(final String playerId, final com.longtailvideo.jwplayer.playback.PlaybackStatus state) {

        ((MessageSender) this.target).dispatchTriple(String.format("'%s'", "state"), String.format("'%s'", playerId), String.format("'%s'", state.toString()));
    }

    @Override
    public final void setDouble(final io.requery.meta.Attribute attribute, final double value, final PropertyState propertyState) {

        ((DoubleProperty) attribute.getBuilderProperty()).setDouble(this.payload, value);
    }

    /**
     * Kind 6 prints one line per codeword slot, kind 7 prints the polynomial, and kind 0 prints
     * the matrix or an empty string; any other kind falls back to Object.toString.
     */
    @Override
    public String toString() {

        final int kind = this.kind;

        switch (kind) {

            default:

                return super.toString();

            case 6: {

                try (final Formatter formatter = new Formatter()) {

                    final androidx.media3.common.i_2[] codewords = (androidx.media3.common.i_2[]) this.payload;
                    int row = 0;

                    for (final androidx.media3.common.i_2 codeword : codewords) {

                        if (codeword == null) {

                            // An empty slot prints only the row number, padded to width 3; a
                            // filled slot adds its f and e values around a bar.
                            formatter.format("%3d:    |   %n", row);
                        }
                        else {

                            formatter.format("%3d: %3d|%3d%n", row, codeword.f, codeword.e);
                        }

                        ++row;
                    }

                    return formatter.toString();
                }
            }

            case 7:

                // Presizes the builder at 8 characters per degree.
                final StringBuilder sb = new StringBuilder(this.getDegree() * 8);

                for (int degree = this.getDegree(); degree >= 0; --degree) {

                    final int coefficient = this.getCoefficient(degree);

                    // Zero terms are skipped. Example: {3,0,1} prints "3x^2 + 1".
                    if (coefficient != 0) {

                        int absolute = coefficient;

                        if (coefficient < 0) {

                            sb.append(" - ");

                            absolute = -coefficient;
                        }
                        else if (sb.length() > 0) {

                            sb.append(" + ");
                        }

                        // A coefficient of 1 is printed only for the constant term, so {1,0}
                        // prints "x".
                        if (degree == 0 || absolute != 1) {

                            sb.append(absolute);
                        }

                        if (degree != 0) {

                            if (degree == 1) {

                                sb.append('x');
                            }
                            else {

                                sb.append("x^");
                                sb.append(degree);
                            }
                        }
                    }
                }

                return sb.toString();

            case 0:

                try {

                    // Lets the checked exception be caught although getMatrix() does not declare it.
                    if (false) {
                        throw (NotFoundException) null;
                    }

                    // getMatrix can throw NotFoundException, which is mapped to an empty string
                    // below.
                    return this.getMatrix().toString();
                }
                catch (NotFoundException ex) {

                    return "";
                }
        }
    }

    @Override
    public final void sendVolume(final String playerId, final float volume) {

        ((MessageSender) this.target).dispatchTriple(String.format("'%s'", "volume"), String.format("'%s'", playerId), String.valueOf(volume));
    }

    @Override
    public final void sendError(final String playerId, final ExceptionKey exceptionKey, final int code, final int subCode) {

        ((MessageSender) this.target).dispatchQuintuple(String.format("'%s'", "error"), String.format("'%s'", playerId), String.format("'%s'", exceptionKey.name()), String.valueOf(code), String.format("'%s'", String.valueOf(subCode)));
    }

    @Override
    public final void sendPlaybackRate(final String playerId, final float rate) {

        ((MessageSender) this.target).dispatchTriple(String.format("'%s'", "playbackRateChanged"), String.format("'%s'", playerId), String.valueOf(rate));
    }

    @Override
    public final void setByte(final io.requery.meta.Attribute attribute, final byte value, final PropertyState propertyState) {

        ((ByteProperty) attribute.getBuilderProperty()).setByte(this.payload, value);
    }

    @Override
    public final void sendDoubleValue(final String playerId, final double position) {

        ((MessageSender) this.target).dispatchTriple(String.format("'%s'", "seeked"), String.format("'%s'", playerId), String.valueOf(position));
    }

    @Override
    public final Object evaluate(final QueryElement source) {

        // Composes two steps: the operation in payload evaluates source, then the Function in
        // target maps that result.
        return ((Function) this.target).apply(((QueryOperation) this.payload).evaluate(source));
    }
}
