// Stands for the app's backend: the media files the local replacement server hands out (message
// pictures as small solid-colour PNGs, course videos as minimal MP4 files), built in code.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Media {

    private Media() {
    }

    /** A PNG of the given size filled with one RGB colour. */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0); // filter type None
                for (int x = 0; x < width; x++) {
                    raw.write((rgb >> 16) & 0xff);
                    raw.write((rgb >> 8) & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
                raw.writeTo(z);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(width);
            h.writeInt(height);
            h.writeByte(8); // bit depth
            h.writeByte(2); // colour type RGB
            h.writeByte(0);
            h.writeByte(0);
            h.writeByte(0);
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", packed.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /**
     * An MP4 (ISO base media) file holding only its header boxes: ftyp and a movie header with the
     * given running time. Players accept it as an empty movie of that length.
     */
    static byte[] mp4(int durationSeconds) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            // ftyp: major brand isom, minor version 512, compatible brands
            d.writeInt(8 + 8 + 4 * 4);
            d.writeBytes("ftyp");
            d.writeBytes("isom");
            d.writeInt(512);
            d.writeBytes("isom");
            d.writeBytes("iso2");
            d.writeBytes("avc1");
            d.writeBytes("mp41");
            // moov > mvhd (version 0, 108 bytes with its header)
            int mvhdSize = 108;
            d.writeInt(8 + mvhdSize);
            d.writeBytes("moov");
            d.writeInt(mvhdSize);
            d.writeBytes("mvhd");
            d.writeInt(0); // version and flags
            d.writeInt(0); // creation time
            d.writeInt(0); // modification time
            d.writeInt(1000); // time scale: milliseconds
            d.writeInt(durationSeconds * 1000);
            d.writeInt(0x00010000); // rate 1.0
            d.writeShort(0x0100); // volume 1.0
            d.writeShort(0);
            d.writeInt(0);
            d.writeInt(0);
            int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
            for (int m : matrix) d.writeInt(m);
            for (int i = 0; i < 6; i++) d.writeInt(0); // pre-defined
            d.writeInt(1); // next track id
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
