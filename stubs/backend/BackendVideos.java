// Part of the backend stand-in (see BackendServer): the charging-animation media that
// KeXunShiPing/qcolresvr lists, made on request. "media/video/<category>/<n>.mp4" is a small H.264
// MP4 (32x32, 2 s, one solid colour a video, every frame an I_PCM picture) and ".jpg" its cover.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

final class BackendVideos {

    private static final int SIZE = 32, FRAMES = 10, FPS = 5;

    private BackendVideos() {
    }

    static void register(HttpServer server) {
        server.createContext("/media/video/", BackendVideos::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceFirst("^/media/video/", "");
        Color color = new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.7f, 0.9f));
        byte[] body;
        String type;
        if (name.endsWith(".mp4")) {
            body = mp4(color);
            type = "video/mp4";
        } else if (name.endsWith(".jpg")) {
            BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 90; x++) for (int y = 0; y < 160; y++) image.setRGB(x, y, color.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", out);
            body = out.toByteArray();
            type = "image/jpeg";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Bits of an H.264 RBSP, written most significant first. */
    private static final class Bits {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int current, count;

        Bits u(int bits, int value) {
            for (int i = bits - 1; i >= 0; i--) {
                current = current << 1 | (value >> i & 1);
                if (++count == 8) {
                    out.write(current);
                    current = count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int length = 32 - Integer.numberOfLeadingZeros(value + 1);
            return u(length - 1, 0).u(length, value + 1);
        }

        Bits align() {
            while (count != 0) u(1, 0);
            return this;
        }

        /** The NAL unit: header byte, then the RBSP with its trailing bits and emulation prevention. */
        byte[] nal(int header) {
            u(1, 1).align();
            ByteArrayOutputStream nal = new ByteArrayOutputStream();
            nal.write(header);
            int zeros = 0;
            for (byte b : out.toByteArray()) {
                if (zeros == 2 && (b & 0xff) <= 3) {
                    nal.write(3);
                    zeros = 0;
                }
                nal.write(b);
                zeros = b == 0 ? zeros + 1 : 0;
            }
            return nal.toByteArray();
        }
    }

    static byte[] mp4(Color color) {
        int mbs = SIZE / 16;
        byte[] sps = new Bits().u(8, 66).u(8, 0xC0).u(8, 10).ue(0).ue(0).ue(2).ue(0).u(1, 0)
                .ue(mbs - 1).ue(mbs - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0).nal(0x67);
        byte[] pps = new Bits().ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0)
                .ue(0).ue(0).ue(0).u(1, 0).u(1, 0).u(1, 0).nal(0x68);
        int r = color.getRed(), g = color.getGreen(), b = color.getBlue();
        int y = Math.max(16, (66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
        int cb = (-38 * r - 74 * g + 112 * b + 128 >> 8) + 128, cr = (112 * r - 94 * g - 18 * b + 128 >> 8) + 128;
        ByteArrayOutputStream mdat = new ByteArrayOutputStream();
        int[] sizes = new int[FRAMES];
        for (int f = 0; f < FRAMES; f++) {
            // IDR slice: first_mb 0, type I, pps 0, frame_num 0, idr_pic_id, dec_ref_pic_marking, qp delta 0.
            Bits slice = new Bits().ue(0).ue(7).ue(0).u(4, 0).ue(f % 2).u(1, 0).u(1, 0).ue(0);
            int luma = Math.min(235, y + f * 4);
            for (int m = 0; m < mbs * mbs; m++) {
                slice.ue(25).align(); // I_PCM, then the samples: 256 luma, 64 Cb, 64 Cr
                for (int i = 0; i < 384; i++) slice.u(8, i < 256 ? luma : i < 320 ? cb : cr);
            }
            byte[] nal = slice.nal(0x65);
            sizes[f] = nal.length + 4;
            mdat.writeBytes(int32(nal.length));
            mdat.writeBytes(nal);
        }
        byte[] ftyp = box("ftyp", concat("isom".getBytes(StandardCharsets.US_ASCII), int32(512),
                "isomiso2avc1mp41".getBytes(StandardCharsets.US_ASCII)));
        byte[] moov = moov(sps, pps, sizes, 0);
        moov = moov(sps, pps, sizes, ftyp.length + moov.length + 8);
        return concat(ftyp, moov, box("mdat", mdat.toByteArray()));
    }

    private static byte[] moov(byte[] sps, byte[] pps, int[] sizes, int dataOffset) {
        int durationMs = FRAMES * 1000 / FPS;
        byte[] matrix = concat(int32(0x10000), int32(0), int32(0), int32(0), int32(0x10000), int32(0), int32(0), int32(0), int32(0x40000000));
        byte[] mvhd = box("mvhd", concat(int32(0), int32(0), int32(0), int32(1000), int32(durationMs), int32(0x10000),
                int16(0x100), new byte[10], matrix, new byte[24], int32(2)));
        byte[] tkhd = box("tkhd", concat(int32(3), int32(0), int32(0), int32(1), int32(0), int32(durationMs), new byte[8],
                int16(0), int16(0), int16(0), int16(0), matrix, int32(SIZE << 16), int32(SIZE << 16)));
        byte[] mdhd = box("mdhd", concat(int32(0), int32(0), int32(0), int32(FPS), int32(FRAMES), int16(0x55C4), int16(0)));
        byte[] hdlr = box("hdlr", concat(int32(0), int32(0), "vide".getBytes(StandardCharsets.US_ASCII), new byte[12],
                "VideoHandler\0".getBytes(StandardCharsets.US_ASCII)));
        byte[] avcC = box("avcC", concat(new byte[]{1, 66, (byte) 0xC0, 10, (byte) 0xFF, (byte) 0xE1}, int16(sps.length), sps,
                new byte[]{1}, int16(pps.length), pps));
        byte[] avc1 = box("avc1", concat(new byte[6], int16(1), new byte[16], int16(SIZE), int16(SIZE), int32(0x480000),
                int32(0x480000), int32(0), int16(1), new byte[32], int16(0x18), int16(0xFFFF), avcC));
        byte[] stsz = concat(int32(0), int32(0), int32(sizes.length));
        for (int size : sizes) stsz = concat(stsz, int32(size));
        byte[] stbl = box("stbl", concat(
                box("stsd", concat(int32(0), int32(1), avc1)),
                box("stts", concat(int32(0), int32(1), int32(sizes.length), int32(1))),
                box("stsc", concat(int32(0), int32(1), int32(1), int32(sizes.length), int32(1))),
                box("stsz", stsz),
                box("stco", concat(int32(0), int32(1), int32(dataOffset)))));
        byte[] dinf = box("dinf", box("dref", concat(int32(0), int32(1), box("url ", int32(1)))));
        byte[] minf = box("minf", concat(box("vmhd", concat(int32(1), new byte[8])), dinf, stbl));
        byte[] trak = box("trak", concat(tkhd, box("mdia", concat(mdhd, hdlr, minf))));
        return box("moov", concat(mvhd, trak));
    }

    private static byte[] box(String type, byte[] payload) {
        return concat(int32(payload.length + 8), type.getBytes(StandardCharsets.US_ASCII), payload);
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private static byte[] int16(int v) {
        return new byte[]{(byte) (v >> 8), (byte) v};
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.writeBytes(part);
        return out.toByteArray();
    }
}
