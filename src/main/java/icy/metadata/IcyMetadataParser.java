/*
 * Decodes an ICY in-stream metadata block into an IcyInfo holding the raw bytes plus any stream
 * title and stream URL. The bytes are decoded as UTF-8 first and as ISO-8859-1 if that fails, and
 * the text is then scanned for key='value'; pairs. Each decoder is reset and the buffer rewound
 * after every attempt, so the two decoder instances can be reused on later calls.
 */
package icy.metadata;

import com.google.common.base.Ascii;
import com.google.common.base.Charsets;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IcyMetadataParser extends SimpleMetadataDecoder {
    /**
     * Flag 32 is Pattern.DOTALL, so values may span line breaks; the lazy groups end the key at
     * the first =' and the value at the first ';.
     */
    public static final Pattern streamInfoPattern =
            Pattern.compile(
                    "(.+?)='(.*?)';", 32);
    public final CharsetDecoder primaryDecoder;
    public final CharsetDecoder fallbackDecoder;

    public IcyMetadataParser() {
        this.primaryDecoder = Charsets.UTF_8.newDecoder();
        this.fallbackDecoder = Charsets.ISO_8859_1.newDecoder();
    }

    @Override
    public final Metadata decode(MetadataInputBuffer input, ByteBuffer buffer) {
        String rawMetadata = null;
        final CharsetDecoder fallbackDecoder = this.fallbackDecoder;
        final CharsetDecoder primaryDecoder = this.primaryDecoder;
        try {
            rawMetadata = primaryDecoder.decode(buffer).toString();
        } catch (CharacterCodingException e) {
            primaryDecoder.reset();
            buffer.rewind();

            try {
                rawMetadata = fallbackDecoder.decode(buffer).toString();
            } catch (CharacterCodingException fallbackException) {
                fallbackDecoder.reset();
                buffer.rewind();
            } finally {
                fallbackDecoder.reset();
                buffer.rewind();
            }
        } finally {
            primaryDecoder.reset();
            buffer.rewind();
        }

        // The finally blocks left the position at 0, so this copies the whole block up to its
        // limit whichever decode attempt succeeded.
        byte[] rawMetadataBytes = new byte[buffer.limit()];
        buffer.get(rawMetadataBytes);
        // Null only when both charsets failed; the raw bytes are still returned, with no title or
        // URL.
        if (rawMetadata == null) {
            return new Metadata( new IcyInfo(rawMetadataBytes, null, null) );
        } else {
            String streamTitle = null;
            String streamUrl = null;
            Matcher matcher = streamInfoPattern.matcher(rawMetadata);

            String key;
            String value;
            // Each search restarts at the end of the previous match. Example:
            // StreamTitle='Song';StreamUrl=''; gives title Song and an empty URL. Keys match
            // case-insensitively, other keys are ignored, and a repeated key keeps its last value.
            for(int prevEnd = 0; matcher.find(prevEnd); prevEnd = matcher.end()) {
                key = matcher.group(1);
                value = matcher.group(2);
                if (key != null) {
                    switch (Ascii.toLowerCase(key)) {
                        case "streamurl":
                            streamUrl = value;
                            break;
                        case "streamtitle":
                            streamTitle = value;
                            break;
                    }
                }
            }

            return new Metadata( new IcyInfo(rawMetadataBytes, streamTitle, streamUrl) );
        }
    }
}
