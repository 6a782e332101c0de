/*
 * Parses a compact trie encoding of suffix rules into an immutable map from domain to
 * PublicSuffixType. parseRules joins the input pieces and parses top-level nodes one after
 * another, each with a fresh deque. parseNode reads one node and recurses into its children,
 * keeping the reversed labels of the current path on the deque, so joining the deque yields the
 * full domain.
 */
package app.publicsuffix;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Queues;
import com.google.thirdparty.publicsuffix.PublicSuffixType;

import java.util.ArrayDeque;

public abstract class PublicSuffixParser {

    public static final Joiner joiner = Joiner.on("");

    /**
     * Reads a label up to the next & ? ! : or , and returns the characters consumed. ! and : add
     * an entry and allow children, & adds none but allows children, and ? and , add an entry and
     * end the node. Example: "ku!.oc??" yields uk and co.uk, both REGISTRY, and returns 8.
     */
    public static int parseNode(ArrayDeque deque, String str, int start, ImmutableMap.Builder builder) {
        char ch = 0;
        int length = str.length();
        int end2 = start;
        while (end2 < length) {
            ch = str.charAt(end2);
            if (ch == '&' || ch == '?' || ch == '!' || ch == ':' || ch == ',') {
                break;
            }
            end2++;
        }

        CharSequence substring = str.subSequence(start, end2);
        deque.push(new StringBuilder(substring).reverse());

        if (ch == '!' || ch == '?' || ch == ':' || ch == ',') {
            String string = joiner.join(deque);
            if (string.length() > 0) {
                // ':' and ',' mark private suffixes, '!' and '?' registry ones.
                builder.put(string, (ch == ':' || ch == ',') ? PublicSuffixType.PRIVATE : PublicSuffixType.REGISTRY);
            }
        }

        int position = end2 + 1;
        if (ch != '?' && ch != ',') {
            // A node with children must be closed by ? or , after its last child, or charAt reads
            // past the end and throws.
            while (position < length) {
                position += parseNode(deque, str, position, builder);
                // A '?' or ',' after a child ends the children of this node
                if (str.charAt(position) == '?' || str.charAt(position) == ',') {
                    position++;
                    break;
                }
            }
        }

        deque.pop();
        return position - start;
    }

    public static ImmutableMap parseRules(CharSequence... charSequences) {
        String joined = joiner.join(charSequences);
        ImmutableMap.Builder builder = ImmutableMap.builder();
        int end = joined.length();
        int start = 0;
        while (start < end) {
            ArrayDeque deque = Queues.newArrayDeque();
            int length = parseNode(deque, joined, start, builder);
            start += length;
        }
        // buildOrThrow throws IllegalArgumentException if a domain is encoded twice; empty input
        // gives an empty map.
        return builder.buildOrThrow();
    }
}
