// The mall's backend stand-in for local runs and tests: PNG pictures drawn at run time (solid colour
// shapes) for place logos, category icons, offer and bonus images and map overlay icons.
package com.allator.backend;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * Draws a placeholder PNG from a kind and a hex RGB colour. The kind picks the canvas size, with
 * 128×128 for any unknown kind, and a simple figure drawn in that colour, a lighter shade and
 * white. The picture is then encoded as PNG bytes in memory.
 */
final class Images {
    private Images() {}

    /** Draws the picture of one kind (logo, cat, offer, promo, bonus, overlay) in the given colour. */
    static byte[] draw(String kind, String hex) throws IOException {
        Color c = new Color(Integer.parseInt(hex, 16));
        Color light = c.brighter().brighter();
        int w, h;
        switch (kind) {
            case "offer": w = 640; h = 320; break;
            case "promo": w = 720; h = 360; break;
            case "bonus": w = 320; h = 320; break;
            case "cat": w = 96; h = 96; break;
            case "overlay": w = 64; h = 64; break;
            default: w = 128; h = 128;
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        switch (kind) {
            case "cat":
                g.setColor(c);
                g.fillOval(4, 4, w - 8, h - 8);
                g.setColor(Color.WHITE);
                g.fillRect(w / 3, h / 3, w / 3, h / 3);
                break;
            case "overlay":
                g.setColor(c);
                g.fillRoundRect(0, 0, w, h, 16, 16);
                g.setColor(Color.WHITE);
                g.setStroke(new BasicStroke(6));
                g.drawRect(w / 4, h / 4, w / 2, h / 2);
                break;
            case "bonus":
                g.setColor(c);
                g.fillRect(0, 0, w, h);
                g.setColor(Color.WHITE);
                g.fillRect(w / 2 - 12, 0, 24, h);
                g.fillRect(0, h / 2 - 12, w, 24);
                break;
            case "offer":
            case "promo":
                g.setColor(c);
                g.fillRect(0, 0, w, h);
                g.setColor(light);
                for (int x = -h; x < w; x += 80) g.fillPolygon(new int[]{x, x + 40, x + 40 + h, x + h}, new int[]{h, h, 0, 0}, 4);
                g.setColor(Color.WHITE);
                g.fillRoundRect(w / 8, h * 5 / 8, w * 3 / 4, h / 6, 20, 20);
                break;
            default:
                g.setColor(c);
                g.fillRect(0, 0, w, h);
                g.setColor(Color.WHITE);
                g.fillOval(w / 4, h / 4, w / 2, h / 2);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
