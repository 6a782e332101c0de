/*
 * One list field backs several separate roles, and each method casts the elements to the type its
 * role needs, so an instance is only usable in a role whose element type the list actually holds.
 * As a subtitle it is a single event at time zero whose cues are the whole list; as an animatable
 * value the list holds keyframes. It can also collect query parameters and add them to a URL, or
 * be searched for an encoder or a transcode path. As a file callback it parses a tensor file into
 * a model and then fetches one rule file for each task in the list.
 */
package androidx.media3.extractor.text.cea;

import android.graphics.Path;

import anim.AnimKeyframe;

import callbacks.FileCallback;

import checks.Preconditions;

import com.airbnb.lottie.animation.content.x_2;
import com.bumptech.glide.load.l_2;

import compose.ComposeUpdater;

import encoding.QueryEncoder;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import maps.PresetHashMap;

import model.Model;
import model.ModelTask;
import model.Tensor;

import org.json.JSONArray;
import org.json.JSONObject;

import params.QueryParam;

import registry.EncoderEntry;

import runtime.Intrinsics;

import strings.StringBuilderUtils;

import transcode.TranscoderEntry;

public final class j_2 implements androidx.media3.extractor.text.Subtitle, com.airbnb.lottie.model.animatable.AnimatableValue, FileCallback {

    public final List a;

    /**
     * Every kind except 9 starts with a new empty ArrayList; kind 9 leaves the list null, so such
     * an instance is only usable where the list is never read.
     */
    public j_2(int kind) {
        switch (kind) {
            case 3:
                this.a = new ArrayList();
                return;
            case 4:
                this.a = new ArrayList();
                return;
            case 5:
                this.a = new ArrayList();
                return;
            case 6:
                this.a = new ArrayList();
                return;
            case 8:
                this.a = new ArrayList();
                return;
            case 9:
                this.a = null;
                return;
            case 10:
                this.a = new ArrayList();
                return;
            default:
                this.a = new ArrayList();
                return;
        }
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show through here.
     */
    public j_2(List list) {
        this.a = list;
    }

    @Override // androidx.media3.extractor.text.Subtitle
    public int getNextEventTimeIndex(long time) {
        // There is one event, at time 0: before it the next event is index 0, and from time 0 on
        // there is none left, so -1.
        return time < 0 ? 0 : -1;
    }

    @Override // androidx.media3.extractor.text.Subtitle
    public List getCues(long time) {
        // For example, getCues(-5) is empty while getCues(0) and any later time return the whole
        // list.
        return time >= 0 ? this.a : Collections.emptyList();
    }

    @Override // androidx.media3.extractor.text.Subtitle
    public long getEventTime(int index) {
        // Index 0 is the only valid index because getEventTimeCount is 1; any other index fails
        // the precondition.
        Preconditions.checkArgument(index == 0);
        return 0L;
    }

    @Override // androidx.media3.extractor.text.Subtitle
    public int getEventTimeCount() {
        return 1;
    }

    @Override // com.airbnb.lottie.model.animatable.AnimatableValue
    public boolean isStatic() {
        // Static only with exactly one keyframe that is itself static; an empty list gives false.
        return this.a.size() == 1 && ((AnimKeyframe) this.a.get(0)).isStatic();
    }

    @Override // com.airbnb.lottie.model.animatable.AnimatableValue
    public com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation createAnimation() {
        // Only the first keyframe decides which animation is built, so the list must be non-empty
        // or get(0) throws IndexOutOfBoundsException.
        if (((AnimKeyframe) this.a.get(0)).isStatic()) {
            return new com.airbnb.lottie.animation.keyframe.k_2(this.a, 1);
        }
        return new com.airbnb.lottie.animation.keyframe.o_2(this.a);
    }

    @Override // com.airbnb.lottie.model.animatable.AnimatableValue
    public List getKeyframes() {
        return this.a;
    }

    /**
     * Parameters are kept in call order and duplicates are not merged, so l emits each pair it was
     * given.
     */
    public void i(String name, String value) {
        this.a.add(new QueryParam(name, value));
    }

    /**
     * Returns url unchanged when l yields no parameters; otherwise it joins them with '?' if url
     * has no '?' yet, else with '&', so "/p" with a=1 gives "/p?a=1" and "/p?x=2" gives
     * "/p?x=2&a=1".
     */
    public String j(String url) {
        Object separator;
        if (url == null) {
            // The exception text is swapped for a generic message when Intrinsics.isMessageAllowed
            // refuses the specific one.
            throw new IllegalArgumentException(!Intrinsics.isMessageAllowed("Cannot append to null URL") ? "Received an invalid parameter"
                    : "Cannot append to null URL");
        }
        String query = l();
        if (query.equals("")) {
            return url;
        }
        StringBuilder builder = StringBuilderUtils.builderOf(url);
        if (url.indexOf(63) == -1) {
            separator = '?';
        } else {
            separator = "&";
        }
        return ComposeUpdater.concatToString(builder, separator, query);
    }

    /**
     * Walks the list from last to first, skipping null entries and those whose flag a is set, and
     * passes the path to h_2.a with the d and e values divided by 100 and the f value divided by
     * 360.
     */
    public void k(Path path) {
        for (int i = this.a.size() - 1; i >= 0; i--) {
            x_2 content = (x_2) this.a.get(i);
            com.airbnb.lottie.utils.g_2 utilsState = com.airbnb.lottie.utils.h_2.a;
            if (content != null && !content.a) {
                com.airbnb.lottie.utils.h_2.a(path, content.d.l() / 100.0f, content.e.l() / 100.0f, content.f.l() / 360.0f);
            }
        }
    }

    /**
     * Each pair is written as "&" + encoded name + "=" + encoded value and the first '&' is then
     * cut off, so [(a,1),(b,2)] builds "&a=1&b=2" and returns "a=1&b=2"; an empty list returns "".
     */
    public String l() {
        if (this.a.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (QueryParam param : (List<QueryParam>) this.a) {
            sb.append("&").append(QueryEncoder.encode(param.name).concat("=").concat(QueryEncoder.encode(param.value)));
        }
        return sb.substring(1);
    }

    /**
     * The first entry whose data class equals cls or is a supertype of it wins, so the order of
     * entries decides between overlapping matches; null means no encoder fits.
     */
    public synchronized l_2 m(Class cls) {
        int size = this.a.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry entry = (EncoderEntry) this.a.get(i);
            if (entry.dataClass.isAssignableFrom(cls)) {
                return entry.encoder;
            }
        }
        return null;
    }

    /**
     * When fromType can already be assigned to toType, the result is just [toType] and the entries
     * are not searched; otherwise toType is added once per matching entry, so two matches give
     * [toType, toType] and an empty list means no path.
     */
    public synchronized ArrayList n(Class fromType, Class toType) {
        ArrayList arrayList = new ArrayList();
        if (toType.isAssignableFrom(fromType)) {
            arrayList.add(toType);
            return arrayList;
        }
        Iterator it = this.a.iterator();
        while (it.hasNext()) {
            TranscoderEntry entry = (TranscoderEntry) it.next();
            if (entry.fromClass.isAssignableFrom(fromType) && toType.isAssignableFrom(entry.toClass)) {
                arrayList.add(toType);
            }
        }
        return arrayList;
    }

    // File layout: 4-byte little-endian header length, a JSON header mapping tensor names to shapes,
    // then the float data of each tensor in sorted name order. Any truncated tensor discards the whole map.
    @Override // callbacks.FileCallback
    public void onFileReady(File file) {
        HashMap map = null;
        try {
            InputStream fileInputStream = new FileInputStream(file);
            // The bytes reported as available are taken as the whole file, and readFully then
            // demands exactly that many bytes.
            int available = fileInputStream.available();
            DataInputStream dataInputStream = new DataInputStream(fileInputStream);
            byte[] bytes = new byte[available];
            dataInputStream.readFully(bytes);
            dataInputStream.close();
            // A file shorter than 4 bytes, or whose header claims more bytes than follow it,
            // leaves map null.
            if (available >= 4) {
                ByteBuffer headerBuffer = ByteBuffer.wrap(bytes, 0, 4);
                headerBuffer.order(ByteOrder.LITTLE_ENDIAN);
                int headerLength = headerBuffer.getInt();
                if (available >= headerLength + 4) {
                    JSONObject header = new JSONObject(new String(bytes, 4, headerLength));
                    JSONArray names = header.names();
                    int length = names.length();
                    String[] keys = new String[length];
                    for (int i = 0; i < length; i++) {
                        keys[i] = names.getString(i);
                    }
                    // String sort order compares UTF-16 code units, so for example "B" sorts
                    // before "a" and its data block comes first.
                    Arrays.sort(keys);
                    int offset = 4 + headerLength;
                    HashMap tensors = new HashMap();
                    PresetHashMap nameMapping = new PresetHashMap(2);
                    for (int keyIndex = 0; keyIndex < length; keyIndex++) {
                        String key = keys[keyIndex];
                        JSONArray shapeArray = header.getJSONArray(key);
                        int rank = shapeArray.length();
                        int[] shape = new int[rank];
                        // The element count is the product of the dimensions, so shape [2,3] means
                        // 6 floats, 24 bytes; an empty shape gives 1.
                        int size = 1;
                        for (int dim = 0; dim < rank; dim++) {
                            int dimension = shapeArray.getInt(dim);
                            shape[dim] = dimension;
                            size *= dimension;
                        }
                        int byteCount = size * 4;
                        int end = offset + byteCount;
                        if (end <= available) {
                            ByteBuffer dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount);
                            dataBuffer.order(ByteOrder.LITTLE_ENDIAN);
                            Tensor tensor = new Tensor(shape);
                            dataBuffer.asFloatBuffer().get(tensor.data, 0, size);
                            // A renamed key changes only the map key; where the data is read still
                            // follows the sorted original name.
                            if (nameMapping.containsKey(key)) {
                                key = (String) nameMapping.get(key);
                            }
                            tensors.put(key, tensor);
                            // Moving offset past this block makes the next tensor read the bytes
                            // right after it.
                            offset = end;
                        } else {
                            tensors = null;
                            break;
                        }
                    }
                    map = tensors;
                }
            }
        } catch (Exception e) {
        }
        // Any exception in parsing above is swallowed, and map is then still null because it is
        // only set after the whole loop.
        Model loadedModel = null;
        try {
            // The model is built even when map is null; if this constructor throws, no task is
            // given a model or a rule file.
            loadedModel = new Model(map);
        } catch (Exception e) {
        }
        if (loadedModel != null) {
            final Model model = loadedModel;
            for (ModelTask task : (List<ModelTask>) this.a) {
                // The rule name is the task name, an underscore, then the version and "_rule"
                // added by appendAndBuild.
                String ruleName = StringBuilderUtils.appendAndBuild(new StringBuilder().append(task.name).append("_"), task.version, "_rule");
                // Once the rule file is in, the task gets the model and the rule and is run.
                FileCallback callback = ruleFile -> {
                    // Every task gets the same model instance, but its own rule file, and onReady
                    // runs only after both are set.
                    task.model = model;
                    task.ruleFile = ruleFile;
                    if (task.onReady != null) {
                        task.onReady.run();
                    }
                };
                ModelTask.load(task.source, ruleName, callback);
            }
        }
    }
}
