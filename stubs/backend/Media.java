/*
 * Files and images of the backend stand-in (see BackendServer): uploads kept in memory and served
 * back under /files/..., generated placeholder pictures under /static/<name>.png (logos, electrode
 * and body-part figures the seed refers to) and the image-code PNG, drawn with java.awt headless.
 */
package backend;

import com.google.gson.JsonArray;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class Media {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private Media() {
    }

    /** Stores the uploaded file of r and answers data.url / data.originurl (absolute URLs). */
    static BackendServer.Reply upload(BackendServer.Req r, boolean shop) {
        if (r.fileData == null) {
            return BackendServer.Reply.fail("4001", "没有上传文件");
        }
        String name = r.fileName == null ? "file" : r.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.isEmpty() || name.startsWith(".")) {
            name = "file" + name;
        }
        String stored = r.st.nextId() + "_" + name;
        r.st.files.put(stored, r.fileData);
        String url = "{HOST}/files/" + stored;
        if (shop) {
            int w = 0, h = 0;
            try {
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(r.fileData));
                if (img != null) {
                    w = img.getWidth();
                    h = img.getHeight();
                }
            } catch (IOException ignored) {
                // not an image: no size
            }
            JsonArray list = new JsonArray();
            list.add(BackendServer.obj("url", url, "width", w, "height", h));
            return BackendServer.Reply.ok().with("datalist", list);
        }
        return BackendServer.Reply.ok(BackendServer.obj("url", url, "originurl", url));
    }

    static BackendServer.Reply serveUpload(Store st, String name) {
        byte[] data;
        synchronized (st) {
            data = st.files.get(name);
        }
        if (data == null) {
            return BackendServer.Reply.fail("40404", "文件不存在");
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".gif") ? "image/gif" : "application/octet-stream";
        return BackendServer.Reply.raw(data, type);
    }

    /** A generated picture named after the path (the seed's logos and figures). */
    static BackendServer.Reply serveStatic(String name) {
        String label = name.replaceAll("\\.[A-Za-z]+$", "");
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int hue = Math.abs(label.hashCode());
        g.setColor(new Color(160 + hue % 80, 180 + (hue / 80) % 60, 200 + (hue / 4800) % 50));
        g.fillRect(0, 0, 320, 240);
        g.setColor(Color.DARK_GRAY);
        g.setStroke(new BasicStroke(3));
        g.drawOval(110, 50, 100, 100);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 16));
        g.drawString(label, 10, 200);
        g.dispose();
        return BackendServer.Reply.raw(png(img), "image/png");
    }

    /** The image-code picture: the digits with some noise. */
    static byte[] codePng(String code) {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(240, 240, 232));
        g.fillRect(0, 0, 120, 44);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(Store.RANDOM.nextInt(200), Store.RANDOM.nextInt(200), Store.RANDOM.nextInt(200)));
            g.drawLine(Store.RANDOM.nextInt(120), Store.RANDOM.nextInt(44), Store.RANDOM.nextInt(120), Store.RANDOM.nextInt(44));
        }
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(20 + Store.RANDOM.nextInt(100), 20 + Store.RANDOM.nextInt(100), 60 + Store.RANDOM.nextInt(120)));
            g.drawString(String.valueOf(code.charAt(i)), 12 + i * 26, 32 + Store.RANDOM.nextInt(6) - 3);
        }
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bos);
            return bos.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
