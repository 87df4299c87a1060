/*
 * Draws a polygon map on an Android View from packed float coordinates: an outer border, a filled
 * and stroked polygon for each place, selection and search highlights, and an animated route.
 * setMap must run first; it turns the coordinate bytes into Paths, Regions, title rectangles,
 * overlay bitmaps and paints. onDraw fits mMatrix from map to screen once, draws the geometry
 * through it, then restores the canvas and draws logos, titles, overlays, route markers, the pin
 * and bubbles at rectangles mapped through a saved copy of that matrix. Pan and zoom calls change
 * mMatrix and the cached edge points that limit panning, and the hit-test methods map touches back
 * through its inverse.
 */
package com.allator.ui.components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.AMap2;
import com.allator.data.beans.MapOverlay2;
import com.allator.data.beans.Place;
import com.allator.data.beans.PlaceMap2;
import com.allator.data.beans.Point;
import com.allator.data.beans.RoutePoint;
import com.allator.ui.components.GraphUtils.MPoint;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class MapView2 extends View {

    /**
     * Closed outline of the whole map in map coordinates, drawn first with borderPaint.
     */
    private Path borderPath;
    private AMap2 map;
    /**
     * One path per place, in the iteration order of map.getPlaces(). Index i here matches index i
     * in pathRectsList and regionsList, which is how the hit-test and selection methods pick
     * selectedPath.
     */
    private List<Path> placeBordersPathsList;
    /**
     * The single highlighted place, set by a tap or by setSelectedPlace and filled with
     * regionPaint.
     */
    private Path selectedPath;
    /**
     * Highlights for search results, drawn over selectedPath with the same paint.
     */
    private List<Path> selectedPaths;
    private List<PlaceRegion> regionsList;
    private List<RectF> pathRectsList;
    private List<Bitmap> bitmapsList;
    private List<TitleRect> titleRectList;
    /**
     * Parallel to overlayPoints: an entry is added to both lists or to neither, so index i of each
     * refers to the same overlay.
     */
    private List<MapcodeBitmap> overlayList;
    private List<Point> overlayPoints;

    /**
     * Clip bounds inset by 5 px on each side, captured on the first draw only; fit() uses it as
     * the destination rectangle.
     */
    private RectF screenRect;
    /**
     * Source rectangle for fitting, (0, 0, map width, map height) in map units.
     */
    private RectF mapRect;

    private Paint regionPaint;
    private Paint borderPaint;
    private Paint placePaint, placeBorderPaint;
    private TextPaint textPaint;
    private Paint bubblePaint;

    private Bitmap bitmapPin;
    private Path routePath;
    private Bitmap bitmapA;
    private Bitmap bitmapB;

    private int markerWidth;
    private int markerHeight;
    private int overlayWidth, overlayHeight;

    /**
     * Extreme vertices of the border in map coordinates; the app* copies are the same points
     * mapped by mMatrix, refreshed after every matrix change and read by the pan and zoom limits.
     */
    private MPoint left, right, top, bottom;
    private MPoint appLeft, appRight, appTop, appBottom;
    private List<Bubble> bubbles;
    private Point pin, startPoint, endPoint;
    /**
     * Map-to-screen transform. fit() sets it, and setScale and setMove post-concatenate onto it.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * After each fit() this is MSCALE_X of mMatrix. Before a refit it can hold a value from
     * setMatrixScale, which fit() then applies as extra zoom.
     */
    private float scale;
    private float[] matrixValues = new float[9];
    /**
     * When true, the next onDraw rebuilds mMatrix from mapRect and screenRect; fit() resets it to
     * false.
     */
    private boolean fit = true;

    private Paint routePaint;
    private Paint routeBackPaint;

    AnimatorSet animatorSet;
    /**
     * Animated marker position in map coordinates. renderRoute draws the marker only when both
     * values are above 0, so the untouched initial zeros hide it.
     */
    private float routeMarkerX, routeMarkerY;
    private Paint routeTerminalPaint;
    /**
     * Translation parts of mMatrix in pixels, exposed through getTx and getTy.
     */
    private float dx;
    private float dy;
    private Paint routeMarkerRingPaint;
    private Paint routeMarkerPaint;

    public MapView2(Context context) {
        super(context);
    }

    public MapView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap2 getMap() {
        return map;
    }

    /**
     * Rebuilds all map state from the bean. A null map is ignored, so the previous map stays in
     * place.
     */
    public void setMap(AMap2 map) {

        if (map == null) {
            return;
        }

        // Marker and overlay sizes come from dimension resources; the render methods pass them to
        // Utils.calcDstRect together with the draw matrix.
        this.markerWidth = (int) getResources().getDimension(R.dimen.route_marker_width);
        this.markerHeight = (int) getResources().getDimension(R.dimen.route_marker_height);
        this.overlayWidth = (int) getResources().getDimension(R.dimen.overlay_width);
        this.overlayHeight = (int) getResources().getDimension(R.dimen.overlay_height);

        this.map = map;
        selectedPath = null;
        // The coordinate bytes are read as big-endian floats, ByteBuffer's default, in x,y pairs.
        // For example, 32 bytes give 8 floats, which are 4 vertices.
        FloatBuffer buffer = ByteBuffer.wrap(map.getDbcoords()).asFloatBuffer();
        int positionDataSize = buffer.capacity();
        float[] heightMapVertices = new float[positionDataSize];
        buffer.get(heightMapVertices);

        float mapWidth = map.getWidth();
        float mapHeight = map.getHeight();
        mapRect = new RectF(0, 0, mapWidth, mapHeight);


        borderPath = new Path();
        borderPath.moveTo(heightMapVertices[0], heightMapVertices[1]);

        // The max values start at Float.MIN_VALUE, the smallest positive float, so right and
        // bottom are only set by coordinates above it. Strict comparisons mean that on a tie the
        // first vertex found is kept.
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = Float.MIN_VALUE;
        float maxY = Float.MIN_VALUE;
        left = new MPoint();
        right = new MPoint();
        top = new MPoint();
        bottom = new MPoint();
        // Starts at vertex 1 because vertex 0 is already the moveTo point; vertex 0 is therefore
        // never tested as an extreme point.
        for (int i = 1; i < positionDataSize / 2; i++) {
            float x = heightMapVertices[i * 2];
            float y = heightMapVertices[i * 2 + 1];
            if (minX > x) {
                left.setX(x);
                left.setY(y);
                minX = x;
            }
            if (minY > y) {
                top.setX(x);
                top.setY(y);
                minY = y;
            }
            if (maxX < x) {
                right.setX(x);
                right.setY(y);
                maxX = x;
            }
            if (maxY < y) {
                bottom.setX(x);
                bottom.setY(y);
                maxY = y;
            }
            borderPath.lineTo(x, y);
        }
        // Closes the outline by returning to vertex 0.
        borderPath.lineTo(heightMapVertices[0], heightMapVertices[1]);

        bubbles = new ArrayList<Bubble>();

        overlayList = new ArrayList<MapcodeBitmap>();
        overlayPoints = new ArrayList<Point>();

        // Each overlay's drawable is looked up by a name built from its type. An exception in any
        // step skips that overlay in both lists, which keeps them aligned.
        if (map.getOverlay() != null) {
            for (MapOverlay2 mapOverlay : map.getOverlay()) {
                int overlayId = getResources().
                        getIdentifier("type_" + mapOverlay.getType(), "drawable", "com.allator.kplaza");
                int thumbSize = getResources().
                        getDimensionPixelSize(R.dimen.overlay_height);
                try {
                    Utils.getThumbnail(getContext(), overlayId, thumbSize);
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), overlayId);
                    overlayList.add(new MapcodeBitmap(bitmap, mapOverlay.getMapcode()));
                    overlayPoints.add(new Point(mapOverlay.getX(), mapOverlay.getY()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        placeBordersPathsList = new ArrayList<Path>();
        regionsList = new ArrayList<PlaceRegion>();
        pathRectsList = new ArrayList<RectF>();
        bitmapsList = new ArrayList<Bitmap>();
        titleRectList = new ArrayList<TitleRect>();
        selectedPaths = new ArrayList<Path>();

        // Decodes each place polygon the same way as the border and records its exact bounds for
        // building the Region below.
        for (PlaceMap2 placeMap : map.getPlaces()) {
            Path path = new Path();

            FloatBuffer placeBuffer = ByteBuffer.wrap(placeMap.getDbcoords()).asFloatBuffer();
            int placePositionDataSize = placeBuffer.capacity();
            float[] placeHeightMapVertices = new float[placePositionDataSize];
            placeBuffer.get(placeHeightMapVertices);
            path.moveTo(placeHeightMapVertices[0], placeHeightMapVertices[1]);

            for (int i = 0; i < placePositionDataSize / 2; i++) {
                path.lineTo(placeHeightMapVertices[i * 2], placeHeightMapVertices[i * 2 + 1]);
            }


            path.lineTo(placeHeightMapVertices[0], placeHeightMapVertices[1]);
            placeBordersPathsList.add(path);

            RectF rectF = new RectF();
            path.computeBounds(rectF, true);
            pathRectsList.add(rectF);

            byte[] bytes = placeMap.getImageBytes();
            // Every place with image bytes adds an entry, null unless the bytes are non-empty and
            // the place has no bitmap yet. renderLogos consumes this list in place order, one
            // entry per place with image bytes.
            if (bytes != null) {
                Bitmap logoBitmap = null;
                if (bytes.length > 0 && placeMap.getBitmap() == null) {
                    logoBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
                bitmapsList.add(logoBitmap);
            }
        }

        // Indexed copy of the places. It pairs with placeBordersPathsList by position because both
        // come from iterating the same collection.
        List<PlaceMap2> placesList = new ArrayList<PlaceMap2>(map.getPlaces());
        int i = 0;
        for (Path path : placeBordersPathsList) {
            RectF pathRect = pathRectsList.get(i);
            PlaceRegion placeRegion = new PlaceRegion();
            PlaceMap2 placeMap = placesList.get(i);
            placeRegion.setPlaceMap(placeMap);
            placeRegion.setPath(path);
            // The region starts as the polygon's bounding box. Region.setPath then clips the
            // polygon to that box, so the PlaceRegion covers the polygon's interior. setPath(path)
            // with one argument only stores the field.
            Region region = new Region((int) pathRect.left, (int) pathRect.top,
                    (int) pathRect.right, (int) pathRect.bottom);
            placeRegion.setPath(path, region);
            regionsList.add(placeRegion);

            String title = placeMap.getTitle();
            // Only places without image bytes get a title; places with image bytes draw a logo
            // instead.
            if (title != null && placeMap.getImageBytes() == null) {
                RegionIterator iterator = new RegionIterator(placeRegion);
                Rect r = new Rect();
                Rect rBound = placeRegion.getBounds();
                // for a complex region the title goes into its largest rectangle
                if (placeRegion.isComplex()) {
                    // A non-complex region is a single rectangle, so its bounds are used as they
                    // are.
                    long maxArea = Long.MIN_VALUE;
                    while (iterator.next(r)) {
                        // Example: for rectangles of 10x40 (area 400) and 30x20 (area 600), the
                        // second one receives the title.
                        long area = r.height() * r.width();
                        if (area > maxArea) {
                            maxArea = area;
                            rBound = new Rect(r);
                        }
                    }
                }

                TitleRect titleRect = new TitleRect(rBound, title);
                titleRectList.add(titleRect);
            }
            i++;
        }

        regionPaint = new Paint();
        regionPaint.setAntiAlias(true);
        regionPaint.setStrokeWidth(2);
        // Colour strings from the map are hex digits without '#'. Color.parseColor throws
        // IllegalArgumentException on malformed text.
        String selectColor = map.getSelectColor();
        if (selectColor == null) {
            regionPaint.setColor(getContext().getResources().getColor(R.color.map_route_color));
        } else {
            regionPaint.setColor(Color.parseColor("#" + selectColor));
        }
        regionPaint.setStyle(Paint.Style.FILL);

        bubblePaint = new Paint();
        bubblePaint.setAntiAlias(true);
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setColor(getContext().getResources().getColor(R.color.bubble));

        placePaint = new Paint();
        placePaint.setAntiAlias(true);
        placePaint.setDither(true);
        placePaint.setStrokeWidth(0f);
        placePaint.setStyle(Paint.Style.FILL);
        placePaint.setColor(Color.parseColor("#" + map.getBgColor()));

        placeBorderPaint = new Paint();
        placeBorderPaint.setAntiAlias(true);
        placeBorderPaint.setDither(true);
        placeBorderPaint.setStrokeWidth(0f);
        placeBorderPaint.setStyle(Paint.Style.STROKE);
        placeBorderPaint.setColor(Color.parseColor("#" + map.getBorderColor()));

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setStrokeWidth(2);

        textPaint.setTextAlign(Paint.Align.CENTER);
        int mapTextColor = getContext().getResources().getColor(R.color.map_text_color);
        textPaint.setColor(mapTextColor);

        // This stroke width is a start value only; adjustStroke replaces it on every fit().
        routePaint = new Paint();
        routePaint.setAntiAlias(true);
        routePaint.setStrokeWidth(10);
        routePaint.setDither(true);
        routePaint.setColor(getContext().getResources().getColor(R.color.map_route_color));
        routePaint.setStyle(Paint.Style.STROKE);

        // Fills the whole clip under the route line, drawn after the places and highlights.
        routeBackPaint = new Paint();
        routeBackPaint.setAntiAlias(true);
        routeBackPaint.setColor(getContext().getResources().getColor(R.color.route));
        routeBackPaint.setStyle(Paint.Style.FILL);

        routeTerminalPaint = new Paint();
        routeTerminalPaint.setAntiAlias(true);
        routeTerminalPaint.setDither(true);
        routeTerminalPaint.setFilterBitmap(true);

        // The route marker is a white filled circle with an accent-coloured ring drawn over it.
        routeMarkerRingPaint = new Paint();
        routeMarkerRingPaint.setAntiAlias(true);
        routeMarkerRingPaint.setStrokeWidth(5);
        routeMarkerRingPaint.setColor(getResources().getColor(R.color.colorAccent));
        routeMarkerRingPaint.setStyle(Paint.Style.STROKE);

        routeMarkerPaint = new Paint();
        routeMarkerPaint.setAntiAlias(true);
        routeMarkerPaint.setStrokeWidth(5);
        routeMarkerPaint.setColor(getResources().getColor(R.color.white));
        routeMarkerPaint.setStyle(Paint.Style.FILL);

    }

    /**
     * The order matters. Geometry is drawn under mMatrix, the canvas is restored, and decorations
     * are then drawn in pixel space at rectangles computed from drawMatrix, so bitmaps and text
     * keep their own sizing instead of scaling with the canvas.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        if (map == null) {
            return;
        }

        // Must run before fit(): it creates screenRect, which fit() maps into, and borderPaint,
        // whose stroke adjustStroke sets.
        setScreenRect(canvas);
        canvas.save();
        fit();

        canvas.concat(mMatrix);

        // Canvas.getMatrix returns a copy that includes mMatrix. It is captured before restore()
        // so that the decorations can still map map coordinates to screen.
        Matrix matrix = canvas.getMatrix();
        Matrix drawMatrix = new Matrix();
        drawMatrix.preConcat(matrix);

        // Layering order is border, place fills and strokes, the selected place, search results,
        // then the route.
        if (borderPath != null) {
            canvas.drawPath(borderPath, borderPaint);

            renderPlacesBorders(canvas);

            if (selectedPath != null) {
                canvas.drawPath(selectedPath, regionPaint);
            }

            if (selectedPaths != null) {
                for (Path sPath : selectedPaths) {
                    canvas.drawPath(sPath, regionPaint);
                }
            }

            renderRoute(canvas);

            canvas.restore();

            renderLogos(canvas, drawMatrix);
            renderTitles(canvas, drawMatrix);
            renderOverlays(canvas, drawMatrix);
            renderRouteBitmap(canvas, drawMatrix);
            renderPin(canvas, drawMatrix);
            renderBubbles(canvas, drawMatrix);
        }

        super.onDraw(canvas);

    }

    /**
     * Walks the places in the same order as setMap and advances the index only for places with
     * image bytes, which keeps each place paired with its bitmapsList entry. Null entries, meaning
     * not decoded or recycled on detach, are skipped.
     */
    private void renderLogos(Canvas canvas, Matrix matrix) {
        int currentBitmapPosition = 0;
        for (PlaceMap2 placeMap : map.getPlaces()) {
            if (placeMap.getImageBytes() != null) {
                if (currentBitmapPosition < bitmapsList.size()) {
                    Bitmap bitmap = bitmapsList.get(currentBitmapPosition++);
                    if (bitmap != null) {
                        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        RectF dst = Utils.calcDstRect(placeMap.getLogoX(), placeMap.getLogoY(), placeMap.getLogoWidth(),
                                placeMap.getLogoHeight(), matrix);
                        // borderPaint has bitmap filtering enabled, which smooths the scaled logo.
                        canvas.drawBitmap(bitmap, src, dst, borderPaint);
                    }
                }
            }
        }
    }

    private void renderPlacesBorders(Canvas canvas) {
        for (Path p : placeBordersPathsList) {
            canvas.drawPath(p, placePaint);
            canvas.drawPath(p, placeBorderPaint);
        }
    }

    /**
     * Decodes the A and B bitmaps on every draw while a route exists. Each is drawn at startPoint
     * or endPoint.
     */
    private void renderRouteBitmap(Canvas canvas, Matrix matrix) {
        if (routePath != null) {
            bitmapA = BitmapFactory.decodeResource(getResources(), R.drawable.a);
            bitmapB = BitmapFactory.decodeResource(getResources(), R.drawable.b);
            Rect aSrc = new Rect(0, 0, bitmapA.getWidth(), bitmapA.getHeight());
            Rect bSrc = new Rect(0, 0, bitmapB.getWidth(), bitmapB.getHeight());
            // The left edge is x minus half the width and the top is y minus the height, so the
            // bottom centre of the marker sits on the point. Example: a point (100, 200) with a
            // 40x60 marker gives left 80 and top 140.
            RectF aDst = Utils.calcDstRect(startPoint.getX() - markerWidth * 0.5f,
                    startPoint.getY() - markerHeight,
                    markerWidth, markerHeight, matrix);
            RectF bDst = Utils.calcDstRect(endPoint.getX() - markerWidth * 0.5f,
                    endPoint.getY() - markerHeight,
                    markerWidth, markerHeight, matrix);
            canvas.drawBitmap(bitmapA, aSrc, aDst, routeTerminalPaint);
            canvas.drawBitmap(bitmapB, bSrc, bDst, routeTerminalPaint);
        }
    }

    private void renderRoute(Canvas canvas) {
        if (routePath != null) {
            // The whole visible clip is covered with routeBackPaint before the line, which puts
            // the route on top of that fill.
            canvas.drawRect(canvas.getClipBounds(), routeBackPaint);
            canvas.drawPath(routePath, routePaint);
            // Radius 15 is in map units because this runs under mMatrix, so the marker grows as
            // the map zooms in.
            if (routeMarkerX > 0 && routeMarkerY > 0) {
                canvas.drawCircle(routeMarkerX, routeMarkerY, 15, routeMarkerPaint);
                canvas.drawCircle(routeMarkerX, routeMarkerY, 15, routeMarkerRingPaint);
            }
        }
    }

    private void renderPin(Canvas canvas, Matrix matrix) {
        if (pin != null) {
            if (bitmapPin == null) {
                bitmapPin = BitmapFactory.decodeResource(getResources(), R.drawable.pin);
            }
            // This local half-width shadows the field and is used only for the left offset; the
            // full field width is still passed as the size.
            int markerWidth = (int) (this.markerWidth * 0.5);
            Rect src = new Rect(0, 0, bitmapPin.getWidth(), bitmapPin.getHeight());

            RectF dst = Utils.calcDstRectPin(pin.getX() - markerWidth, pin.getY() - markerHeight,
                    this.markerWidth, markerHeight, matrix);
            canvas.drawBitmap(bitmapPin, src, dst, routeTerminalPaint);
        }
    }

    /**
     * The index advances for every entry, including those with null bitmaps, so overlayPoints
     * stays aligned with overlayList.
     */
    private void renderOverlays(Canvas canvas, Matrix matrix) {
        float overlayWidth = this.overlayWidth;
        float overlayHeight = this.overlayHeight;
        if (overlayList != null) {
            int currentBitmapPosition = 0;
            for (MapcodeBitmap mapcodeBitmap : overlayList) {
                Bitmap bitmap = mapcodeBitmap.bitmap;
                if (bitmap != null) {
                    Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    Point point = overlayPoints.get(currentBitmapPosition);

                    RectF dst = Utils.calcDstRect(point.getX() - overlayWidth / 2f,
                            point.getY() - overlayHeight,
                            overlayWidth, overlayHeight, matrix);
                    if (mapcodeBitmap.isColorized) {
                        // tint the overlay red, then restore the previous filter
                        ColorFilter colorFilter = routeTerminalPaint.getColorFilter();
                        // Multiplying by 0xFF0000 clears green and blue, and adding 0xFF0000
                        // saturates red, so every drawn pixel becomes (255, 0, 0) while alpha is
                        // kept.
                        ColorFilter matrixColorFilter = new LightingColorFilter(0xFF0000, 0xFF0000);
                        routeTerminalPaint.setColorFilter(matrixColorFilter);

                        canvas.drawBitmap(mapcodeBitmap.bitmap, src, dst, routeTerminalPaint);
                        routeTerminalPaint.setColorFilter(colorFilter);

                    } else {
                        canvas.drawBitmap(mapcodeBitmap.bitmap, src, dst, routeTerminalPaint);
                    }
                }
                currentBitmapPosition++;
            }
        }
    }

    private void renderTitles(Canvas canvas, Matrix matrix) {
        for (TitleRect titleRect : titleRectList) {
            titleRect.draw(canvas, matrix, textPaint);
        }
    }

    /**
     * textPaint is shared, so each bubble sets its own text size and overrides whatever the last
     * title used.
     */
    private void renderBubbles(Canvas canvas, Matrix matrix) {
        for (Bubble bubble : bubbles) {
            bubble.draw(canvas, matrix, textPaint, bubblePaint, getContext().getResources().getDimensionPixelSize(R.dimen.small_text_size));
        }
    }

    /**
     * CENTER scales uniformly and centres the map. Example: a 1000x500 map into screenRect (5, 5,
     * 505, 505) gives scale 0.5, x offset 5 and y offset 5 + (500 - 250) / 2 = 130.
     */
    private void fit() {
        if (fit) {
            mMatrix.setRectToRect(mapRect, screenRect, Matrix.ScaleToFit.CENTER);

            // Whatever scale holds, whether set by setMatrixScale or left from the previous fit,
            // multiplies the fitted scale around the screen centre.
            if (scale != 0) {
                mMatrix.getValues(matrixValues);
                mMatrix.postScale(scale, scale, screenRect.centerX(), screenRect.centerY());
            }
            fit = false;
        }
        // Runs on every frame, so scale, dx and dy always end up equal to the real matrix values,
        // and the strokes and edge points follow the latest pan and zoom.
        mMatrix.getValues(matrixValues);
        scale = matrixValues[Matrix.MSCALE_X];
        dx = matrixValues[Matrix.MTRANS_X];
        dy = matrixValues[Matrix.MTRANS_Y];
        adjustStroke();
        applyMatrixToEdgePoints();

    }

    private void setScreenRect(Canvas canvas) {
        // Computed only when first needed, so later size changes of the view do not update it.
        if (screenRect == null) {
            screenRect = new RectF(canvas.getClipBounds());
            screenRect.top += 5;
            screenRect.bottom -= 5;
            screenRect.left += 5;
            screenRect.right -= 5;
        }

        if (borderPaint == null) {
            borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setDither(true);
            borderPaint.setFilterBitmap(true);
            borderPaint.setStrokeWidth(2);
            borderPaint.setColor(Color.parseColor("#" + map.getBorderColor()));
            // The string resource must be exactly a Paint.Style constant name such as FILL or
            // STROKE; valueOf throws otherwise.
            Paint.Style style = Paint.Style.valueOf(getContext().getString(R.string.map_bg_style));
            borderPaint.setStyle(style);
        }
    }

    private void applyMatrixToEdgePoints() {
        appLeft = MPoint.applyMatrix(mMatrix, left);
        appRight = MPoint.applyMatrix(mMatrix, right);
        appTop = MPoint.applyMatrix(mMatrix, top);
        appBottom = MPoint.applyMatrix(mMatrix, bottom);
    }

    /**
     * Tests the edge points as if shifted by -x and -y, matching setMove. The move is allowed
     * while the map's left edge stays at or below the screen width, its right edge at or beyond
     * the screen's left, and likewise vertically. Example: with width 500 and appLeft.x 480, x =
     * -30 gives 510 and is refused. Before the first fit, appLeft is null and every move is
     * allowed.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private boolean isTranslateAllowed(float x, float y) {
        boolean res = true;
        if (appLeft != null) {
            float left = appLeft.getX() - x;
            float right = appRight.getX() - x;
            float top = appTop.getY() - y;
            float bottom = appBottom.getY() - y;

            res = (left <= screenRect.width()) &&
                    (right >= screenRect.left) &&
                    (top <= screenRect.height()) &&
                    (bottom >= screenRect.top);
        }
        return res;
    }

    /**
     * Applies the same limits as isTranslateAllowed to the current edge points. It reads appLeft
     * and the other points directly, so it needs at least one completed fit().
     */
    private boolean isScaleAllowed() {
        boolean res = true;
        if (appLeft.getX() > screenRect.width()) {
            res = false;
        }

        if (appRight.getX() < screenRect.left) {
            res = false;
        }

        if (appTop.getY() > screenRect.height()) {
            res = false;
        }

        if (appBottom.getY() < screenRect.top) {
            res = false;
        }
        return res;
    }

    public void setFit(boolean fit) {
        this.fit = fit;
    }

    /**
     * The argument is a relative factor applied around the screen centre, yet it is compared with
     * the stored absolute scale before being applied. Before the first draw, screenRect is null
     * and the call does nothing.
     */
    public void setScale(float scale) {
        if (this.scale != scale) {

            if (screenRect != null) {
                mMatrix.postScale(scale, scale, screenRect.centerX(), screenRect.centerY());
                adjustStroke();
                invalidate();

                // The stored scale becomes the resulting absolute scale; the next onDraw runs
                // fit(), which recomputes the strokes from it.
                mMatrix.getValues(matrixValues);
                this.scale = matrixValues[Matrix.MSCALE_X];
                applyMatrixToEdgePoints();
            }
        }
    }

    public float getMatrixScale() {
        return scale;
    }

    public float getTx() {
        return dx;
    }

    public float getTy() {
        return dy;
    }

    /**
     * x and y are pixel deltas; the map moves by -x and -y. dx and dy are updated to match, and
     * fit() re-reads them from the matrix on the next draw anyway.
     */
    public void setMove(float x, float y) {
        if (isTranslateAllowed(x, y)) {
            mMatrix.postTranslate(-x, -y);
            dx += -x;
            dy += -y;
            invalidate();
            applyMatrixToEdgePoints();
        }
    }

    /**
     * Same as setMove but without the edge limits, so the map can be moved fully off screen.
     */
    public void setMoveWithoutCheck(float x, float y) {
        mMatrix.postTranslate(-x, -y);
        dx += -x;
        dy += -y;
        invalidate();
        applyMatrixToEdgePoints();
    }

    /**
     * Only stores the value. It affects the matrix when fit() runs with the fit flag set.
     */
    public void setMatrixScale(float scale) {
        this.scale = scale;
    }

    /**
     * Maps the screen point into map coordinates through the inverse of mMatrix and truncates it
     * to ints. The first region in place order that contains the point wins. If nothing matches,
     * it returns null and leaves the selection unchanged.
     */
    public PlaceMap2 getPlaceByPoint(float x, float y) {
        float pts[] = {x, y};

        Matrix matrix = new Matrix();
        // If mMatrix cannot be inverted, invert returns false and leaves matrix as the identity,
        // so the raw point is tested.
        mMatrix.invert(matrix);

        matrix.mapPoints(pts);
        int i = 0;
        for (PlaceRegion region : regionsList) {
            if (region.contains((int) pts[0], (int) pts[1])) {
                selectedPath = placeBordersPathsList.get(i);
                // A tap selection replaces the search-result highlights; setSelectedPlace does not
                // clear them.
                clearSearchResults();
                invalidate();
                return region.getPlaceMap();
            }
            i++;
        }

        return null;
    }

    /**
     * bubbleRect is in screen pixels from the last draw, so the touch point is tested without any
     * mapping. 0 means no bubble was hit.
     */
    public int getBubbleByPoint(float x, float y) {
        float pts[] = {x, y};
        int res = 0;
        for (Bubble bubble : bubbles) {
            if (bubble.bubbleRect.contains((int) pts[0], (int) pts[1])) {
                res = bubble.getId();
                break;
            }
        }
        return res;
    }

    /**
     * The pin goes to the centre of the place's region bounds in map coordinates. An unknown id
     * leaves the pin where it was. The pin appears on the next redraw, because this method does
     * not invalidate.
     */
    public void setPinXY(int placeMapId) {
        for (PlaceRegion region : regionsList) {
            if (region.getPlaceMap().getId() == placeMapId) {
                Rect rect = region.getBounds();
                pin = new Point(rect.centerX(), rect.centerY());
                break;
            }
        }
    }

    /**
     * Returns the screen position of the region's bounds centre, or null when no place has that
     * id.
     */
    public float[] getPointByPlace(int placeMapId) {
        for (PlaceRegion region : regionsList) {
            if (region.getPlaceMap().getId() == placeMapId) {
                float[] pts = {region.getBounds().centerX(), region.getBounds().centerY()};
                mMatrix.mapPoints(pts);
                return pts;
            }
        }

        return null;
    }

    /**
     * Place regions are searched before overlays. A null mapcode never matches because
     * equals(null) is false.
     */
    public float[] getPointByMapcode(String mapcode) {
        for (PlaceRegion region : regionsList) {
            if (region.getPlaceMap() != null &&
                    region.getPlaceMap().getMapcode() != null
                    && region.getPlaceMap().getMapcode().equals(mapcode)) {
                float[] pts = {region.getBounds().centerX(), region.getBounds().centerY()};
                mMatrix.mapPoints(pts);
                return pts;
            }
        }

        if (map.getOverlay() != null) {
            for (MapOverlay2 overlay : map.getOverlay()) {
                if (overlay.getMapcode() != null && overlay.getMapcode().equals(mapcode)) {
                    float[] pts = {overlay.getX(), overlay.getY()};
                    mMatrix.mapPoints(pts);
                    return pts;
                }
            }
        }

        return null;
    }

    /**
     * Returns the screen position of the top centre of the first region that contains the point.
     * When no region matches, the result stays {0, 0}.
     */
    public float[] getABPoint(float x, float y) {
        float pts[] = {x, y};

        Matrix matrix = new Matrix();
        mMatrix.invert(matrix);

        matrix.mapPoints(pts);
        float[] res = new float[2];
        for (PlaceRegion region : regionsList) {
            if (region.contains((int) pts[0], (int) pts[1])) {
                Rect rect = region.getBounds();
                // Integer division: left 10 and width 25 give 10 + 12 = 22.
                res[0] = rect.left + rect.width() / 2;
                res[1] = rect.top;
                mMatrix.mapPoints(res);
                break;
            }
        }
        return res;
    }

    /**
     * Map coordinates to screen pixels.
     */
    public float[] applyMatrix(float x, float y) {
        float pts[] = {x, y};
        mMatrix.mapPoints(pts);
        return pts;
    }

    /**
     * Screen pixels to map coordinates.
     */
    public float[] applyInvertMatrix(float x, float y) {
        float pts[] = {x, y};
        Matrix matrix = new Matrix();
        mMatrix.invert(matrix);
        matrix.mapPoints(pts);
        return pts;
    }

    /**
     * An unknown id keeps the previous selection, but the view is still invalidated.
     */
    public void setSelectedPlace(int id) {
        int i = 0;
        for (PlaceRegion region : regionsList) {
            if (region.getPlaceMap().getId() == id) {
                selectedPath = placeBordersPathsList.get(i);
                break;
            }
            i++;
        }
        invalidate();
    }

    /**
     * Strokes are in map units because they are drawn under mMatrix. Dividing by scale keeps the
     * border at about 2 screen pixels when zoomed out: at scale 0.5 the width is 4 units, which is
     * 2 px. Zoomed in, the 2-unit floor grows on screen: at scale 3 it is 6 px.
     */
    private void adjustStroke() {
        borderPaint.setStrokeWidth(Math.max(2f, 2f / scale));
        placePaint.setStrokeWidth(1f);
        placeBorderPaint.setStrokeWidth(1f);
        routePaint.setStrokeWidth(Math.max(1.5f, 1.5f / scale));
    }

    /**
     * The marker coordinates are kept, but renderRoute no longer draws them because routePath is
     * null.
     */
    public void clearRoute() {
        routePath = null;
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        invalidate();
    }

    /**
     * pathList must have at least one point, because get(0) is read before any other check.
     */
    public void createRoute(RoutePoint routePoint) {
        if (routePoint != null) {

            // Cancelling the previous set before replacing it leaves a single animation driving
            // the marker.
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());

            final ValueAnimator valueAnimatorX = new ValueAnimator();
            final ValueAnimator valueAnimatorY = new ValueAnimator();
            routePath = new Path();

            List<Point> pathList = routePoint.getPathList();
            float[] xVals = new float[pathList.size()];
            float[] yVals = new float[pathList.size()];

            int i = 0;
            for (Point coord : pathList) {
                xVals[i] = coord.getX();
                yVals[i] = coord.getY();
                i++;
            }

            Point startPath = pathList.get(0);
            // Small circles of radius 5 mark both ends. They sit in the same path as the line and
            // are stroked by routePaint.
            routePath.addCircle(startPath.getX(), startPath.getY(), 5, Path.Direction.CCW);

            Point endPath = pathList.get(pathList.size() - 1);
            routePath.addCircle(endPath.getX(), endPath.getY(), 5, Path.Direction.CCW);

            // Each vertex becomes a keyframe spaced evenly in time, so the marker spends the same
            // share of the duration on every segment, whatever the segment's length.
            valueAnimatorX.setFloatValues(xVals);
            valueAnimatorY.setFloatValues(yVals);
            // Both animators repeat forever and share the set's duration and linear interpolator,
            // which keeps x and y in step.
            valueAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimatorY.setRepeatCount(ValueAnimator.INFINITE);

            i = 0;
            for (Point coord : pathList) {
                if (i == 0) {
                    startPoint = coord;
                    routePath.moveTo(coord.getX(), coord.getY());
                } else {
                    routePath.lineTo(coord.getX(), coord.getY());
                }
                i++;
            }

            endPoint = pathList.get(pathList.size() - 1);
            invalidate();

            // Only the Y animator has a listener; it reads both values, which is enough because
            // both animators update on the same frame.
            valueAnimatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    routeMarkerX = (Float) valueAnimatorX.getAnimatedValue();
                    routeMarkerY = (Float) valueAnimatorY.getAnimatedValue();
                    invalidate();
                }
            });
            animatorSet.setDuration(GraphUtils.calcRouteTime(pathList));
            animatorSet.playTogether(valueAnimatorX, valueAnimatorY);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                }
            });
            animatorSet.start();

        }
    }

    public boolean isRouteAnimationRunning() {
        return animatorSet != null && animatorSet.isRunning();
    }

    /**
     * Colours only the first overlay with that mapcode and does not invalidate; earlier marks stay
     * until clearColorized.
     */
    public void setColorizedByMapCode(String mapcode) {
        for (MapcodeBitmap mapcodeBitmap : overlayList) {
            if (mapcodeBitmap.mapcode != null && mapcodeBitmap.mapcode.equals(mapcode)) {
                mapcodeBitmap.isColorized = true;
                break;
            }
        }
    }

    public void clearColorized() {
        for (MapcodeBitmap mapcodeBitmap : overlayList) {
            mapcodeBitmap.isColorized = false;
        }
    }

    /**
     * Builds an id-to-region map; if two regions share an id, the later one wins. Highlights
     * follow the order of searchResults, and results with no region are skipped.
     */
    public void setSearchResults(List<Place> searchResults) {
        if (selectedPaths != null) {
            selectedPaths.clear();
        }
        LinkedHashMap<Integer, PlaceRegion> placeRegionLinkedHashMap = new LinkedHashMap<>();
        for (PlaceRegion region : regionsList) {
            placeRegionLinkedHashMap.put(region.getPlaceMap().getId(), region);
        }

        if (searchResults != null) {
            for (Place place : searchResults) {
                PlaceRegion region = placeRegionLinkedHashMap.get(place.getId());
                if (region != null) {
                    selectedPaths.add(region.getPath());
                }
            }
        }
        invalidate();
    }

    /**
     * Does not invalidate; callers such as getPlaceByPoint redraw afterwards.
     */
    public void clearSearchResults() {
        selectedPaths.clear();
    }

    /**
     * Adds a bubble for every region with that id, and calling it again adds more. The title is
     * cut to at most 30 characters. The view is not invalidated.
     */
    public void showBubble(String title, int placeId) {
        for (PlaceRegion region : regionsList) {
            if (region.getPlaceMap().getId() == placeId) {
                Rect rect = region.getBounds();
                Bubble bubble = new Bubble(rect, title.substring(0, Math.min(30, title.length())), placeId);
                bubbles.add(bubble);
            }
        }
    }

    public void clearBubbles() {
        bubbles.clear();
    }

    /**
     * Restarts a route animation that onDetachedFromWindow cancelled, as long as the route is
     * still set.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (routePath != null && animatorSet != null && !animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    /**
     * Recycles the bitmaps this view decoded and drops the references to them; list entries
     * become null. A running route animation is cancelled and started again on attach.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // bitmapA and bitmapB are recycled but kept, because renderRouteBitmap decodes fresh
        // copies on every draw.
        if (bitmapA != null) {
            bitmapA.recycle();
        }
        if (bitmapB != null) {
            bitmapB.recycle();
        }
        // Set to null so that renderPin decodes the pin again lazily.
        if (bitmapPin != null) {
            bitmapPin.recycle();
            bitmapPin = null;
        }
        if (overlayList != null) {
            for (MapcodeBitmap mapcodeBitmap : overlayList) {
                if (mapcodeBitmap.bitmap != null) {
                    mapcodeBitmap.bitmap.recycle();
                    mapcodeBitmap.bitmap = null;
                }
            }
        }
        if (bitmapsList != null) {
            for (Bitmap bitmap : bitmapsList) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            // Filling with nulls keeps the list size, so renderLogos still pairs entries with
            // places by position and skips them.
            Collections.fill(bitmapsList, null);
        }
        super.onDetachedFromWindow();
    }

    /**
     * A Region whose area is set in setMap from the place polygon. It also carries the place bean
     * and its path for lookups by id or mapcode.
     */
    private static class PlaceRegion extends Region {
        private PlaceMap2 placeMap;
        private Path path;

        private PlaceMap2 getPlaceMap() {
            return placeMap;
        }

        void setPlaceMap(PlaceMap2 placeMap) {
            this.placeMap = placeMap;
        }

        Path getPath() {
            return path;
        }

        void setPath(Path path) {
            this.path = path;
        }
    }

    /**
     * Holds a title and its integer rectangle in map coordinates, taken from the region bounds or
     * its largest sub-rectangle.
     */
    private static class TitleRect {
        private Rect rect;
        private String title;

        public TitleRect(Rect rect, String title) {
            this.rect = rect;
            this.title = title;
        }

        /**
         * GraphUtils.getTextDirection returns 0 for horizontal text; any other value draws the
         * text rotated 90 degrees, so width and height swap. The text is sized to fit 80% of the
         * space: a 200x60 screen rectangle, drawn horizontally, allows 160x48.
         */
        public void draw(Canvas canvas, Matrix matrix, Paint textPaint) {
            RectF rectF = Utils.calcDstRect(rect.left, rect.top, rect.width(), rect.height(), matrix);
            int textDirection = GraphUtils.getTextDirection(rect);
            float textHeight = textDirection == 0 ? rectF.height() : rectF.width();
            float textWidth = textDirection == 0 ? rectF.width() : rectF.height();
            GraphUtils.setTextSizeForWidthHeight(textPaint, textWidth * 0.8f, textHeight * 0.8f,
                    title, textDirection);

            if (textDirection != 0) {
                canvas.rotate(90, rectF.centerX(), rectF.centerY());
                // Adding half the text size lowers the baseline so the text sits roughly centred
                // vertically. The rotation is undone afterwards so later draws are not rotated.
                canvas.drawText(title, rectF.centerX(), rectF.centerY() + textPaint.getTextSize() * 0.5f, textPaint);
                canvas.rotate(-90, rectF.centerX(), rectF.centerY());
            } else {
                canvas.drawText(title, rectF.centerX(), rectF.centerY() + textPaint.getTextSize() * 0.5f, textPaint);
            }
        }
    }

    /**
     * Links an overlay bitmap to its mapcode. isColorized selects the red tint in renderOverlays,
     * and bitmap becomes null on detach.
     */
    private static class MapcodeBitmap {
        private Bitmap bitmap;
        private String mapcode;
        private boolean isColorized;

        private MapcodeBitmap(Bitmap bitmap, String mapcode) {
            this.bitmap = bitmap;
            this.mapcode = mapcode;
        }
    }

    /**
     * rect is the place bounds in map coordinates. bubbleRect is rebuilt in screen pixels on each
     * draw and used by getBubbleByPoint.
     */
    private static class Bubble {
        private Rect rect;
        private String title;
        private RectF bubbleRect;
        private int id;

        Bubble(Rect rect, String title, int id) {
            this.rect = rect;
            this.title = title;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        void draw(Canvas canvas, Matrix matrix, TextPaint textPaint, Paint paint, int textSize) {
            textPaint.setTextSize(textSize);
            RectF anchor = Utils.calcDstRect(rect.left, rect.top, rect.width(), rect.height(), matrix);
            Rect textBounds = new Rect();
            bubbleRect = new RectF();

            textPaint.getTextBounds(title, 0, title.length(), textBounds);
            float textHeight0 = textBounds.height();
            int indexOfSpace = title.indexOf(" ");
            // A title with a space after its first character gets a layout 60% as wide as its
            // single-line width, so it wraps onto more than one line. Other titles get 120% and
            // stay on one line. Example: 200 px of text with a space gives a 120 px layout.
            int textWidth1 = (int) (textBounds.width() * (indexOfSpace > 0 ? 0.6 : 1.2));

            StaticLayout textLayout = new StaticLayout(title, textPaint,
                    textWidth1, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, false);
            int lineCount = textLayout.getLineCount();

            // (top - centerY) / 2 is minus a quarter of the anchor height. Example: top 100 and
            // bottom 180 give centre 140 and an offset of -20, so the bubble is centred at y 120.
            float bubbleOffsetY = (anchor.top - anchor.centerY()) / 2;
            bubbleRect.offsetTo((int) anchor.centerX(), (int) anchor.centerY() + bubbleOffsetY);
            // Negative insets grow the empty rectangle around that point. Example: a 120 px layout
            // with 2 lines of 20 px text gives a 144x60 bubble.
            bubbleRect.inset(-textLayout.getWidth() * 0.6f, -lineCount * 0.75f * textHeight0);

            canvas.drawRoundRect(bubbleRect, 15, 15, paint);

            canvas.save();

            // The text block starts above the centre by 0.6 of lineCount times the line height: at
            // centre 120 with 2 lines of 20 px, that is y 96.
            float textYCoord0 = bubbleRect.centerY() - lineCount * textHeight0 * 0.6f;
            float textMargin = textWidth1 * 0.6f;
            canvas.translate(bubbleRect.left + textMargin, textYCoord0);
            textLayout.draw(canvas);
            canvas.restore();
        }
    }

}
