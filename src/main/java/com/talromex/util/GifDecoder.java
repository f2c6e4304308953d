package com.talromex.util;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * GIF 解码：把动态表情的 GIF 读成一帧帧位图（GifTextView 用它播放表情）。
 * 按 GIF89a 格式读取全局/局部调色板、图形控制扩展（延时、透明色、处置方式）和 LZW 压缩的图像数据。
 */
public class GifDecoder {

    public static final int STATUS_OK = 0;
    public static final int STATUS_FORMAT_ERROR = 1;
    public static final int STATUS_OPEN_ERROR = 2;

    private static final int MAX_STACK_SIZE = 4096;

    private InputStream in;
    private int status;
    private int width;
    private int height;
    private int[] globalTable;
    private int backgroundIndex;
    private int[] canvas;

    // graphic control extension of the next image
    private int delay;
    private int dispose;
    private boolean transparency;
    private int transIndex;

    private final byte[] block = new byte[256];
    private int blockSize;

    private final List<Bitmap> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();
    private int frameIndex;

    /** 读入整个 GIF，返回状态（STATUS_OK 为成功）。 */
    public int read(InputStream is) {
        frames.clear();
        delays.clear();
        frameIndex = 0;
        if (is == null) {
            return status = STATUS_OPEN_ERROR;
        }
        in = is;
        status = STATUS_OK;
        try {
            readHeader();
            if (status == STATUS_OK) {
                readContents();
            }
        } catch (IOException e) {
            status = STATUS_FORMAT_ERROR;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
        if (frames.isEmpty() && status == STATUS_OK) {
            status = STATUS_FORMAT_ERROR;
        }
        return status;
    }

    public int getFrameCount() {
        return frames.size();
    }

    public Bitmap getFirstFrame() {
        frameIndex = 0;
        return frames.isEmpty() ? null : frames.get(0);
    }

    /** 下一帧；到末尾后从头开始。 */
    public Bitmap getNextFrame() {
        if (frames.isEmpty()) {
            return null;
        }
        frameIndex = (frameIndex + 1) % frames.size();
        return frames.get(frameIndex);
    }

    /** 一帧的延时（毫秒），取第一帧的。 */
    public int getDuration() {
        return delays.isEmpty() ? 0 : delays.get(0);
    }

    private int readByte() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new IOException("unexpected end of GIF");
        }
        return b;
    }

    private int readShort() throws IOException {
        return readByte() | (readByte() << 8);
    }

    private int readBlock() throws IOException {
        blockSize = readByte();
        int n = 0;
        while (n < blockSize) {
            int count = in.read(block, n, blockSize - n);
            if (count < 0) {
                throw new IOException("unexpected end of GIF");
            }
            n += count;
        }
        return blockSize;
    }

    private void skipBlocks() throws IOException {
        while (readBlock() > 0) {
            // skip
        }
    }

    private int[] readColorTable(int entries) throws IOException {
        int[] table = new int[256];
        for (int i = 0; i < entries; i++) {
            int r = readByte();
            int g = readByte();
            int b = readByte();
            table[i] = 0xFF000000 | (r << 16) | (g << 8) | b;
        }
        return table;
    }

    private void readHeader() throws IOException {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            id.append((char) readByte());
        }
        if (!id.toString().startsWith("GIF")) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        width = readShort();
        height = readShort();
        int packed = readByte();
        backgroundIndex = readByte();
        readByte(); // pixel aspect ratio
        if ((packed & 0x80) != 0) {
            globalTable = readColorTable(2 << (packed & 7));
        }
        canvas = new int[width * height];
    }

    private void readContents() throws IOException {
        while (status == STATUS_OK) {
            int code = in.read();
            if (code == 0x2C) {
                readImage();
            } else if (code == 0x21) {
                if (readByte() == 0xF9) {
                    readBlock();
                    int packed = block[0] & 0xFF;
                    dispose = (packed & 0x1C) >> 2;
                    transparency = (packed & 1) != 0;
                    delay = ((block[1] & 0xFF) | ((block[2] & 0xFF) << 8)) * 10;
                    transIndex = block[3] & 0xFF;
                    skipBlocks();
                } else {
                    skipBlocks();
                }
            } else {
                // 0x3B trailer, the end of the data, or anything unknown ends the file
                return;
            }
        }
    }

    private void readImage() throws IOException {
        int ix = readShort();
        int iy = readShort();
        int iw = readShort();
        int ih = readShort();
        int packed = readByte();
        boolean interlace = (packed & 0x40) != 0;
        int[] table = (packed & 0x80) != 0 ? readColorTable(2 << (packed & 7)) : globalTable;
        if (table == null) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        byte[] pixels = decodeImageData(iw * ih);
        skipBlocks();

        int pass = 1;
        int inc = 8;
        int iline = 0;
        for (int i = 0; i < ih; i++) {
            int line = i;
            if (interlace) {
                while (iline >= ih && pass < 4) {
                    pass++;
                    if (pass == 2) {
                        iline = 4;
                    } else if (pass == 3) {
                        iline = 2;
                        inc = 4;
                    } else if (pass == 4) {
                        iline = 1;
                        inc = 2;
                    }
                }
                line = iline;
                iline += inc;
            }
            int y = line + iy;
            if (y >= height) {
                continue;
            }
            for (int x = 0; x < iw && x + ix < width; x++) {
                int index = pixels[i * iw + x] & 0xFF;
                if (transparency && index == transIndex) {
                    continue;
                }
                canvas[y * width + x + ix] = table[index];
            }
        }
        frames.add(Bitmap.createBitmap(canvas.clone(), width, height, Bitmap.Config.ARGB_8888));
        delays.add(delay);

        if (dispose == 2) {
            int fill = transparency ? 0 : (globalTable != null ? globalTable[backgroundIndex] : 0);
            for (int y = iy; y < iy + ih && y < height; y++) {
                for (int x = ix; x < ix + iw && x < width; x++) {
                    canvas[y * width + x] = fill;
                }
            }
        }
        transparency = false;
        dispose = 0;
        delay = 0;
    }

    /** LZW 解压一幅图的颜色下标。 */
    private byte[] decodeImageData(int npix) throws IOException {
        byte[] pixels = new byte[npix];
        short[] prefix = new short[MAX_STACK_SIZE];
        byte[] suffix = new byte[MAX_STACK_SIZE];
        byte[] pixelStack = new byte[MAX_STACK_SIZE + 1];

        int dataSize = readByte();
        int clear = 1 << dataSize;
        int endOfInformation = clear + 1;
        int available = clear + 2;
        int oldCode = -1;
        int codeSize = dataSize + 1;
        int codeMask = (1 << codeSize) - 1;
        for (int code = 0; code < clear; code++) {
            prefix[code] = 0;
            suffix[code] = (byte) code;
        }

        int datum = 0;
        int bits = 0;
        int count = 0;
        int first = 0;
        int top = 0;
        int pi = 0;
        int bi = 0;
        for (int i = 0; i < npix; ) {
            if (top == 0) {
                if (bits < codeSize) {
                    if (count == 0) {
                        count = readBlock();
                        if (count <= 0) {
                            break;
                        }
                        bi = 0;
                    }
                    datum += (block[bi] & 0xFF) << bits;
                    bits += 8;
                    bi++;
                    count--;
                    continue;
                }
                int code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;
                if (code > available || code == endOfInformation) {
                    break;
                }
                if (code == clear) {
                    codeSize = dataSize + 1;
                    codeMask = (1 << codeSize) - 1;
                    available = clear + 2;
                    oldCode = -1;
                    continue;
                }
                if (oldCode == -1) {
                    pixelStack[top++] = suffix[code];
                    oldCode = code;
                    first = code;
                    continue;
                }
                int inCode = code;
                if (code == available) {
                    pixelStack[top++] = (byte) first;
                    code = oldCode;
                }
                while (code > clear) {
                    pixelStack[top++] = suffix[code];
                    code = prefix[code];
                }
                first = suffix[code] & 0xFF;
                if (available >= MAX_STACK_SIZE) {
                    break;
                }
                pixelStack[top++] = (byte) first;
                prefix[available] = (short) oldCode;
                suffix[available] = (byte) first;
                available++;
                if ((available & codeMask) == 0 && available < MAX_STACK_SIZE) {
                    codeSize++;
                    codeMask += available;
                }
                oldCode = inCode;
            }
            top--;
            pixels[pi++] = pixelStack[top];
            i++;
        }
        return pixels;
    }
}
