/*
 * Draws an interactive map on an Android view and answers touch and lookup queries against it.
 * setMap must run first: it decodes the outline and every place polygon from packed float bytes,
 * builds one hit-test region per place and creates the paints. Each onDraw applies mMatrix, which
 * maps map units to view pixels, and draws the outline, place fills, highlights and the route. It
 * then restores the canvas and places logos, titles, overlays, markers, the pin and bubbles from a
 * saved copy of that matrix. Pan and zoom calls change mMatrix and refresh the extreme outline
 * points used to limit panning. Hit tests invert mMatrix to turn view coordinates back into map
 * units.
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
import com.allator.data.beans.AMap;
import com.allator.data.beans.MapOverlay;
import com.allator.data.beans.Place;
import com.allator.data.beans.PlaceMap;
import com.allator.data.beans.Point;
import com.allator.data.beans.RoutePoint;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapView extends View {
    /**
     * Null until setMap receives a non-null map; onDraw draws nothing while it is null.
     */
    private AMap map; 
    /**
     * Every pan and zoom is posted onto this matrix, so it holds the whole map-to-view transform
     * built up so far.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * Scratch array for reading the scale and translation back out of mMatrix.
     */
    private float[] matrixValues = new float[9];
    private Path borderPath;
    private Paint borderPaint;
    private Paint placeBorderPaint;
    private TextPaint textPaint;
    private Paint bubblePaint;
    /**
     * Spans (0,0) to the map's declared width and height in map units; fit maps it onto
     * screenRect.
     */
    private RectF mapRect;
    /**
     * Set once from the first canvas clip bounds, inset by 5 px on each side, and never recomputed
     * afterwards.
     */
    private RectF screenRect;
    /**
     * placeBordersPathsList, pathRectsList and regionsList are filled in the order of
     * map.getPlaces(), so one index refers to the same place in all three.
     */
    private List<Path> placeBordersPathsList;
    /**
     * Not indexed by place; it holds only the decoded logos, in place order, as the comment in
     * setMap describes.
     */
    private List<Bitmap> bitmapsList;
    private List<TitleRect> titleRectList;
    private List<PlaceRegion> regionsList;
    /**
     * Single highlight set by a tap hit or by setSelectedPlace. selectedPaths holds the highlights
     * from setSearchResults, and both are drawn.
     */
    private Path selectedPath;
    private List<Path> selectedPaths;
    /**
     * Extreme outline points in map units. appLeft to appBottom hold the same points in screen
     * pixels and are refreshed after every matrix change.
     */
    private GraphUtils.MPoint left;
    private GraphUtils.MPoint top;
    private GraphUtils.MPoint right;
    private GraphUtils.MPoint bottom;
    private GraphUtils.MPoint appLeft;
    private GraphUtils.MPoint appRight;
    private GraphUtils.MPoint appTop;
    private GraphUtils.MPoint appBottom;
    /**
     * Copied from mMatrix in fit; setMove and setMoveWithoutCheck keep dx and dy current between
     * draws.
     */
    private float scale;
    private float dx,dy;
    /**
     * Pin position in map units, at the centre of a place's bounds; null means no pin.
     */
    private Point pin;
    private List<Bubble> bubbles;

    /**
     * Fill for selected and search-result paths. It is a field, unlike the per-place local of the
     * same name in setMap.
     */
    private Paint regionPaint;
    /**
     * overlayPoints and overlayList grow together, one entry per overlay whose decode did not
     * throw, so their indexes match.
     */
    private List<Point> overlayPoints;
    private List<MapcodeBitmap> overlayList;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Decodes all geometry once and resets the per-map lists, the selection and the bubbles, so
     * the method can be called again to switch maps. A null map is ignored and the current map
     * stays.
     */
    public void setMap(AMap map) {
        if(map==null){
            return;
        }

        // Dimension values are converted to pixels and then truncated to int. They size the route
        // markers and the pin, and the overlays.
        markerWidth = (int) getResources().getDimension(R.dimen.route_marker_width);
        markerHeight = (int) getResources().getDimension(R.dimen.route_marker_height);

        overlayWidth = (int) getResources().getDimension(R.dimen.overlay_width);
        overlayHeight = (int) getResources().getDimension(R.dimen.overlay_height);

        this.map = map;
        selectedPath = null;

        // ByteBuffer reads big-endian by default, so the bytes are taken as consecutive 4-byte
        // floats in x,y pairs. An array with no floats fails at floatArray[0].
        ByteBuffer byteBuffer = ByteBuffer.wrap(map.getDbcoords());
        FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
        float[] floatArray = new float[floatBuffer.capacity()];
        floatBuffer.get(floatArray);
        float w=map.getWidth();
        float h=map.getHeight();
        mapRect = new RectF(0,0,w,h);
        borderPath = new Path();
        // Point 0 opens the outline, the loop adds every vertex, and the final lineTo
        // closes it back to point 0.
        borderPath.moveTo(floatArray[0], floatArray[1]);
        left = new GraphUtils.MPoint();
        right = new GraphUtils.MPoint();
        top = new GraphUtils.MPoint();
        bottom = new GraphUtils.MPoint();
        // extreme points of the map outline, used to limit panning
        float maxX=Float.MIN_VALUE;
        float maxY=Float.MIN_VALUE;
        float minX=Float.MAX_VALUE;
        float minY=Float.MAX_VALUE;
        // Each extreme uses a strict comparison, so among points with equal coordinates the first
        // one wins. For (3,1) followed by (3,5), left stays (3,1).
        for(int i=0;i<floatArray.length/2;i++){
            float px = floatArray[i*2];
            float py = floatArray[i*2+1];
            if(minX>px){
                left.setX(px);
                left.setY(py);
                minX = px;
            }
            if(minY>py){
                top.setX(px);
                top.setY(py);
               minY = py;
            }
            if(maxX<px){
                right.setX(px);
                right.setY(py);
                maxX = px;
            }
            if(maxY<py){
                bottom.setX(px);
                bottom.setY(py);
               maxY = py;
            }

            borderPath.lineTo(px,py);
        }
        borderPath.lineTo(floatArray[0],floatArray[1]);

        bubbles = new ArrayList<>();
        overlayList = new ArrayList<>();
        overlayPoints = new ArrayList<>();
        // A failure while building one overlay skips it in both overlayList and overlayPoints, so
        // the two lists stay aligned.
        if(map.getOverlay()!=null) {
            Bitmap overlay;
            MapcodeBitmap mapcodeBitmap;
            for (MapOverlay mapOverlay : map.getOverlay()) {
                String s = "type_" + mapOverlay.getType();
                // When the name is not found getIdentifier returns 0, decodeResource then yields
                // null, and the entry is kept with a null bitmap that renderOverlays skips.
                int resId = getResources().getIdentifier(s, "drawable", "com.allator.kplaza");
                int size = getResources().getDimensionPixelSize(R.dimen.overlay_height);
                try {
                    Utils.getThumbnail(getContext(), resId, size);
                    overlay = BitmapFactory.decodeResource(getResources(),resId);
                    mapcodeBitmap = new MapcodeBitmap(overlay, mapOverlay.getMapcode());
                    overlayList.add(mapcodeBitmap);
                    overlayPoints.add(new Point(mapOverlay.getX(), mapOverlay.getY()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        placeBordersPathsList = new ArrayList<>();
        regionsList = new ArrayList<>();
        pathRectsList = new ArrayList<>();
        bitmapsList = new ArrayList<>();
        titleRectList = new ArrayList<>();
        selectedPaths = new ArrayList<>();

        List<PlaceMap> placeMaps = map.getPlaces();
        // Each place outline is decoded the same way as the map outline, and its float bounds are
        // kept in pathRectsList at the same index.
        for(PlaceMap placeMap:placeMaps){
            Path borderPath = new Path();
            byteBuffer = ByteBuffer.wrap(placeMap.getDbcoords());
            floatBuffer = byteBuffer.asFloatBuffer();
            floatArray = new float[floatBuffer.capacity()];
            floatBuffer.get(floatArray);
            borderPath.moveTo(floatArray[0], floatArray[1]);
            for(int i=0;i<floatArray.length/2;i++){
                float px = floatArray[i*2];
                float py = floatArray[i*2+1];
                borderPath.lineTo(px,py);
            }
            borderPath.lineTo(floatArray[0], floatArray[1]);
            placeBordersPathsList.add(borderPath);
            RectF rect=new RectF();
            borderPath.computeBounds(rect,true);
            pathRectsList.add(rect);

            // bitmapsList gets an entry only for places with image bytes and no bitmap of their
            // own. renderLogos hands these out in place order to the same places.
            byte[] imageBytes = placeMap.getImageBytes();
            if(imageBytes!=null&&imageBytes.length>0){
                if(placeMap.getBitmap()== null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    bitmapsList.add(bitmap);
                }
            }
        }

        // Indexing this copy with i ties each path to the place it was built from, because both
        // follow the getPlaces() order.
        List<PlaceMap> places = new ArrayList<>(map.getPlaces());

        int i=0;
        for(Path path:placeBordersPathsList){
            RectF rect = pathRectsList.get(i);
            PlaceRegion region = new PlaceRegion();
            PlaceMap placeMap = places.get(i);
            region.setPlaceMap(placeMap);
            // PlaceRegion.setPath(Path) only stores the outline for later highlighting. The next
            // call, Region.setPath(Path, Region), sets the region's pixel area to the path clipped
            // by its bounds truncated to ints, and contains and getBounds use that area.
            region.setPath(path);
            Region clip = new Region((int)rect.left,(int)rect.top,(int)rect.right,(int)rect.bottom);
            region.setPath(path,clip);
            Paint regionPaint = new Paint();
            regionPaint.setAntiAlias(true);
            regionPaint.setDither(true);
            regionPaint.setStrokeWidth(0f);
            regionPaint.setStyle(Paint.Style.FILL);
            String regionColor = placeMap.getColor();
            // An empty or missing place colour falls back to the map background colour. Stored
            // colours are hex without '#', and parseColor throws on anything it cannot read.
            if(regionColor==null ||regionColor.isEmpty()){
                regionColor = map.getBgColor();
            }
            regionPaint.setColor(Color.parseColor("#"+regionColor));
            region.setPaint(regionPaint);
            regionsList.add(region);
            String title =placeMap.getTitle();
            // A title is kept only when imageBytes is null. A place with an empty byte array
            // therefore gets neither a title nor a logo.
            if(title!=null&&placeMap.getImageBytes()==null){
                RegionIterator regionIterator=new RegionIterator(region);
                Rect r;
                if (region.isComplex()) {
                    // place the title in the largest rectangle of the region
                    Rect rs = new Rect();
                    long area = Long.MIN_VALUE;
                    r = region.getBounds();
                    // The iterator yields the rectangles that make up the region, and the largest
                    // one wins, with ties keeping the first. For 10x4 (area 40) and 6x8 (area 48),
                    // the title goes into the 6x8 rectangle.
                    while (regionIterator.next(rs)) {
                        long a = rs.width() * rs.height();
                        if (a > area) {
                            area = a;
                            r = new Rect(rs);
                        }
                    }
                } else {
                    r = region.getBounds() ;
                }
                TitleRect titleRect=new TitleRect(r,title);
                titleRectList.add(titleRect);
            }
            i++;
        }


        regionPaint = new Paint();
        regionPaint.setAntiAlias(true);
        regionPaint.setStrokeWidth(2f);
        // With no select colour set, highlights use the same colour resource as the route line.
        String regionColor = map.getSelectColor();
        if(regionColor ==null ){
            regionPaint.setColor(getContext().getResources().getColor(R.color.map_route_color));
        }else {
            regionPaint.setColor(Color.parseColor("#" + regionColor));
        }
        regionPaint.setStyle(Paint.Style.FILL);


        bubblePaint = new Paint();
        bubblePaint.setAntiAlias(true);
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setColor(getContext().getResources().getColor(R.color.bubble));

        placeBorderPaint = new Paint();
        placeBorderPaint.setAntiAlias(true);
        placeBorderPaint.setDither(true);
        placeBorderPaint.setStrokeWidth(0f);
        placeBorderPaint.setStyle(Paint.Style.STROKE);
        placeBorderPaint.setColor(Color.parseColor("#" + map.getBorderColor()));

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setStrokeWidth(2f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        int color = getContext().getResources().getColor(R.color.map_text_color);
        textPaint.setColor(color);

        // routePaint's width is reset by adjustStroke on every draw, so the 10 set here lasts only
        // until then.
        routePaint = new Paint();
        routePaint.setAntiAlias(true);
        routePaint.setStrokeWidth(10f);
        routePaint.setDither(true);
        routePaint.setColor(getContext().getResources().getColor(R.color.map_route_color));
        routePaint.setStyle(Paint.Style.STROKE);

        routeBackPaint = new Paint();
        routeBackPaint.setAntiAlias(true);
        routeBackPaint.setColor(getContext().getResources().getColor(R.color.route));
        routeBackPaint.setStyle(Paint.Style.FILL);

        // Shared by the route end markers, the pin and the overlays. renderOverlays gives it a
        // colour filter only for the duration of one drawBitmap call.
        routeTerminalPaint = new Paint();
        routeTerminalPaint.setAntiAlias(true);
        routeTerminalPaint.setDither(true);
        routeTerminalPaint.setFilterBitmap(true);

        routeMarkerRingPaint = new Paint();
        routeMarkerRingPaint.setAntiAlias(true);
        routeMarkerRingPaint.setStrokeWidth(5f);
        routeMarkerRingPaint.setColor(getResources().getColor(R.color.colorAccent));
        routeMarkerRingPaint.setStyle(Paint.Style.STROKE);

        routeMarkerPaint = new Paint();
        routeMarkerPaint.setAntiAlias(true);
        routeMarkerPaint.setStrokeWidth(5f);
        routeMarkerPaint.setColor(getResources().getColor(R.color.white));
        routeMarkerPaint.setStyle(Paint.Style.FILL);
    }
    private Paint routePaint;

    @Override
    protected void onDraw(Canvas canvas) {
        if(map==null){
            return;
        }
        setScreenRect(canvas);
        canvas.save();

        fit();

        canvas.concat(mMatrix);
        // getMatrix returns a copy of the full canvas transform after the concat, so reverseMatrix
        // equals that transform and still holds it after restore.
        Matrix m = canvas.getMatrix();
        Matrix reverseMatrix = new Matrix();
        reverseMatrix.preConcat(m);
        if (borderPath != null) {
            canvas.drawPath(borderPath, borderPaint);

            // Draw order sets stacking: place fills and borders, then highlights, then the route.
            // After restore come logos, titles, overlays, route markers, the pin and bubbles, with
            // bubbles on top.
            renderPlacesBorders(canvas);
            if(selectedPath!=null) {
                canvas.drawPath(selectedPath, regionPaint);
            }
            if(selectedPaths!=null) {
                for (Path selectedPath : selectedPaths) {
                    canvas.drawPath(selectedPath, regionPaint);
                }
            }
            renderRoute(canvas);
            // From here the canvas no longer carries mMatrix. Each renderer below works out its
            // target rectangle from map coordinates and reverseMatrix.
            canvas.restore();
            renderLogos(canvas, reverseMatrix);
            renderTitles(canvas, reverseMatrix);
            renderOverlays(canvas, reverseMatrix);

            renderRouteBitmap(canvas, reverseMatrix);

            renderPin(canvas, reverseMatrix);

            renderBubbles(canvas, reverseMatrix);
        }
        super.onDraw(canvas);
    }


    /**
     * i counts only the places that qualify, following the same rule setMap used to fill
     * bitmapsList, so each place gets its own logo. The size check stops drawing once
     * onDetachedFromWindow has cleared the list.
     */
    private void renderLogos(Canvas canvas, Matrix reverseMatrix) {
        int i=0;
        for(PlaceMap placeMap:map.getPlaces()){
            byte[] bytes = placeMap.getImageBytes();
            if(bytes!=null&&bytes.length>0&&placeMap.getBitmap()==null&&i<bitmapsList.size()){
                // A logo whose bytes failed to decode was stored as null. It still uses up its
                // index, so the logos after it stay matched to their places.
                Bitmap b=bitmapsList.get(i++);
                if(b!=null) {
                    canvas.drawBitmap(b, new Rect(0,0,b.getWidth(),b.getHeight()), Utils.calcDstRect(placeMap.getLogoX(), placeMap.getLogoY(),placeMap.getLogoWidth(),placeMap.getLogoHeight(), reverseMatrix), borderPaint);
                }
            }
        }
    }

    /**
     * Each place is filled with its own paint and then stroked with the shared border paint. The
     * loop relies on regionsList having the same order and length as the paths.
     */
    private void renderPlacesBorders(Canvas canvas) {
        int i=0;
        for(Path path:placeBordersPathsList){
            canvas.drawPath(path, regionsList.get(i++).paint);
            canvas.drawPath(path, placeBorderPaint);
        }

    }
    private Bitmap bitmapA;
    private Bitmap bitmapB;
    private List<RectF> pathRectsList;
    /**
     * routeStart and routeEnd are set by createRoute together with routePath, so they are non-null
     * whenever this gets past the null check. The A and B bitmaps are decoded on each call and
     * kept in fields, where onDetachedFromWindow can recycle them.
     */
    private void renderRouteBitmap(Canvas canvas, Matrix reverseMatrix) {
        if(routePath==null){
            return;
        }
        bitmapA = BitmapFactory.decodeResource(getResources(), R.drawable.a);
        bitmapB = BitmapFactory.decodeResource(getResources(), R.drawable.b);
        final Rect srcRectA = new Rect(0, 0, bitmapA.getWidth(), bitmapA.getHeight());
        final Rect srcRectB = new Rect(0, 0, bitmapB.getWidth(), bitmapB.getHeight());
        // Markers are anchored at their bottom centre on the route point. With markerWidth 40 and
        // markerHeight 60 at (100, 200), the box starts at (80, 140).
        RectF dstRectA = Utils.calcDstRect(routeStart.getX()-markerWidth*0.5f, routeStart.getY()-markerHeight, markerWidth, markerHeight,reverseMatrix);
        RectF dstRectB = Utils.calcDstRect(routeEnd.getX()-markerWidth*0.5f, routeEnd.getY()-markerHeight, markerWidth, markerHeight, reverseMatrix);
        canvas.drawBitmap(bitmapA,srcRectA, dstRectA, routeTerminalPaint);
        canvas.drawBitmap(bitmapB, srcRectB, dstRectB, routeTerminalPaint);
    }

    private void renderRoute(Canvas canvas) {
        if (routePath != null) {
            // Fills the whole clip area with routeBackPaint after the places are drawn, so only
            // the route line, the moving marker and the later bitmaps sit above this layer.
            canvas.drawRect(canvas.getClipBounds(), routeBackPaint);
            canvas.drawPath(routePath, routePaint);
            // The marker is drawn only when both coordinates are positive. Nothing shows before
            // the first animation update, which leaves the position at (0,0).
            if (routeMarkerX > 0 && routeMarkerY > 0) {
                canvas.drawCircle(routeMarkerX, routeMarkerY, 15f, routeMarkerPaint);
                canvas.drawCircle(routeMarkerX, routeMarkerY, 15f, routeMarkerRingPaint);
            }
        }
    }

    private Bitmap bitmapPin;
    /**
     * The pin bitmap is decoded once and reused until detach. It is anchored at its bottom centre
     * on the pin point, using the route marker size.
     */
    private void renderPin(Canvas canvas, Matrix reverseMatrix) {
        if(pin!=null) {
            if (bitmapPin == null) {
                bitmapPin = BitmapFactory.decodeResource(getResources(), R.drawable.pin);
            }
            int dx = (int) (markerWidth * 0.5);
            final Rect srcRectPin = new Rect(0, 0, bitmapPin.getWidth(), bitmapPin.getHeight());
            RectF dstRectPin = Utils.calcDstRectPin(pin.getX() - dx, pin.getY() - markerHeight, markerWidth, markerHeight, reverseMatrix);
            canvas.drawBitmap(bitmapPin, srcRectPin, dstRectPin, routeTerminalPaint);
        }
    }

    private void renderOverlays(Canvas canvas, Matrix reverseMatrix) {
        Bitmap overlay;
        Point p;
        float w = overlayWidth;
        float h = overlayHeight;

        if(overlayList!=null) {
            int i=0;
           // i advances for null bitmaps as well, so overlayPoints.get(i) always refers to the
           // overlay being drawn.
           for(MapcodeBitmap mapcodeBitmap:overlayList){
               overlay = mapcodeBitmap.bitmap;
                if (overlay != null) {
                    final Rect srcRectOverlay = new Rect(0, 0, overlay.getWidth(), overlay.getHeight());
                    p = overlayPoints.get(i);
                    RectF dstRectOverlay = Utils.calcDstRect(p.getX() - w/2, p.getY() - h, w, h, reverseMatrix);
                    if(mapcodeBitmap.isColorized){
                        ColorFilter originalF = routeTerminalPaint.getColorFilter();
                        // The filter multiplies by red only and then adds full red, so every pixel
                        // becomes pure red with its alpha kept. A pixel (40,200,90) becomes
                        // (255,0,0). The previous filter is put back afterwards because the paint
                        // is shared with the pin and the route markers.
                        LightingColorFilter colorFilter = new LightingColorFilter(0xff0000, 0xff0000);
                        routeTerminalPaint.setColorFilter(colorFilter);
                        canvas.drawBitmap(mapcodeBitmap.bitmap, srcRectOverlay, dstRectOverlay, routeTerminalPaint);
                        routeTerminalPaint.setColorFilter(originalF);
                    }else{
                        canvas.drawBitmap(mapcodeBitmap.bitmap, srcRectOverlay, dstRectOverlay, routeTerminalPaint);
                    }
                }
                i++;
            }
        }
    }

    private void renderTitles(Canvas canvas, Matrix reverseMatrix) {
        for(TitleRect titleRect :titleRectList){
            titleRect.draw(canvas,reverseMatrix,textPaint);
        }
    }

    /**
     * Titles and bubbles share textPaint. Each one sets its own text size before drawing, so the
     * order between them does not leak sizes.
     */
    private void renderBubbles(Canvas canvas, Matrix reverseMatrix) {
        for(Bubble bubble : bubbles){
            int maxSize= getContext().getResources().getDimensionPixelSize(R.dimen.small_text_size);
            bubble.draw(canvas, reverseMatrix, textPaint, bubblePaint, maxSize);
        }
    }

    /**
     * When the fit flag is set, the matrix is rebuilt to centre the whole map in screenRect with
     * its aspect ratio kept. A stored non-zero scale is then applied on top around the screen
     * centre. For example, a fitted scale of 0.5 with a stored 2 gives 1.0.
     */
    private void fit() {
        if(fit) {
            mMatrix.setRectToRect(mapRect, screenRect, Matrix.ScaleToFit.CENTER);
            if (this.scale != 0) {
                mMatrix.getValues(matrixValues);
                float scale = this.scale;
                mMatrix.postScale(scale,scale, screenRect.centerX(), screenRect.centerY());
            }
            fit = false;
        }
        // Runs on every draw, not just after a refit, so scale, dx, dy, stroke widths and edge
        // points always follow the current matrix.
        mMatrix.getValues(matrixValues);
        this.scale = matrixValues[Matrix.MSCALE_X];
        this.dx = matrixValues[Matrix.MTRANS_X];
        this.dy = matrixValues[Matrix.MTRANS_Y];
        adjustStroke();
        applyMatrixToEdgePoints();
    }


    private void setScreenRect(Canvas canvas) {
        if(screenRect ==null) {
            screenRect = new RectF(canvas.getClipBounds());
            screenRect.top +=5;
            screenRect.bottom -=5;
            screenRect.left +=5;
            screenRect.right -=5;
        }

        // map_bg_style must be the exact name of a Paint.Style constant such as FILL or STROKE,
        // otherwise valueOf throws IllegalArgumentException.
        if(borderPaint==null){
            borderPaint= new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setDither(true);
            borderPaint.setFilterBitmap(true);
            borderPaint.setStrokeWidth(2f);
            borderPaint.setColor(Color.parseColor("#"+ map.getBorderColor()));
            Paint.Style style = Paint.Style.valueOf(getContext().getString(R.string.map_bg_style));
            borderPaint.setStyle(style);
        }
    }

    /**
     * Refreshes the screen-pixel copies of the four extreme outline points, which the pan and zoom
     * limits read.
     */
    private void applyMatrixToEdgePoints() {
        appLeft = GraphUtils.MPoint.applyMatrix(mMatrix, left);
        appRight = GraphUtils.MPoint.applyMatrix(mMatrix, right);
        appTop = GraphUtils.MPoint.applyMatrix(mMatrix, top);
        appBottom = GraphUtils.MPoint.applyMatrix(mMatrix, bottom);
    }
    /**
     * Refuses a pan that would leave the map entirely outside one side of the screen. A positive
     * moveX shifts the map left. With screenRect.width() 1070, appLeft.x 1000 and moveX -100,
     * leftX becomes 1100 and the move is refused. Before the first draw appLeft is null and every
     * move is allowed.
     */
    private  boolean isTranslateAllowed(float moveX,float moveY){
        boolean allowed = true;
        if(appLeft!=null){
            float leftX = appLeft.getX() -moveX;
            float rightX = appRight.getX() -moveX;
            float topY = appTop.getY() -moveY;
            float bottomY = appBottom.getY() -moveY;
            if(leftX>screenRect.width()||rightX<screenRect.left||topY>screenRect.height()||bottomY<screenRect.top){
                allowed = false;
            }

        }
        return allowed;
    }
    /**
     * Applies the same off-screen test to the current edge points with no pending move. The points
     * must already have been set by a draw or a move.
     */
    private  boolean isScaleAllowed(){
        boolean allowed = (appLeft.getX()>screenRect.width())||(appRight.getX()<screenRect.left)||(appTop.getY()>screenRect.height())||(appBottom.getY()<screenRect.top)?false:true;
        return allowed;
    }
    private boolean fit =true;
    public void setFit(boolean fit) {
        this.fit = fit;
    }
    /**
     * The factor is applied relative to the current matrix, around the screen centre, and nothing
     * happens before the first draw sets screenRect. adjustStroke here still sees the old scale;
     * fit recomputes the strokes with the new one on the next draw.
     */
    public void setScale(float scale){
        if(this.scale!=scale) {
            if(this.screenRect!=null) {
                mMatrix.postScale(scale, scale, screenRect.centerX(), screenRect.centerY());
                adjustStroke();
                invalidate();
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
     * dx and dy are updated by hand to match the posted translation, so getTx and getTy are
     * correct before the next draw reads them back.
     */
    public void setMove(float moveX,float moveY) {
        if(isTranslateAllowed(moveX,moveY)) {
            mMatrix.postTranslate(-moveX, -moveY);
            dx -= moveX;
            dy -= moveY;
            invalidate();
            applyMatrixToEdgePoints();
        }
    }

    /**
     * Same as setMove but ignores the off-screen limit.
     */
    public void setMoveWithoutCheck(float dx, float dy) {
        mMatrix.postTranslate(-dx, -dy);
        this.dx -= dx;
        this.dy -= dy;
        invalidate();
        applyMatrixToEdgePoints();
    }

    /**
     * Only stores the value. It changes the view only when the fit flag is set at the next draw;
     * otherwise fit overwrites it with the matrix scale.
     */
    public void setMatrixScale(float scale) {
        this.scale = scale;
    }

    /**
     * Converts view coordinates to map units through the inverse matrix, truncates them to ints
     * and returns the first place whose region contains the point. It also selects that place's
     * outline and redraws. If mMatrix cannot be inverted, invMatrix stays the identity.
     */
    public PlaceMap getPlaceByPoint(float x, float y) {
        float[] coords = new float[]{x,y};
        Matrix invMatrix = new Matrix();
        mMatrix.invert(invMatrix);
        invMatrix.mapPoints(coords);
        int i=0;
        for(PlaceRegion region:regionsList){
            int x1=(int)coords[0];
            int y1=(int)coords[1];
            if(region.contains(x1, y1)){
                selectedPath = placeBordersPathsList.get(i);
                invalidate();
                return region.getPlaceMap();
            }
            i++;
        }

        return null;
    }

    /**
     * Tests the raw view coordinates against each bubble's last drawn rectangle, which is set only
     * by Bubble.draw. A return of 0 means no hit, so a bubble with id 0 cannot be told apart from
     * a miss.
     */
    public int getBubbleByPoint(float x, float y) {
        float[] coords = new float[]{x,y};
        for(Bubble bubble : bubbles){
            int x1=(int)coords[0];
            int y1=(int)coords[1];
            if(bubble.bubbleRect.contains(x1, y1)){
                return bubble.getId();
            }
        }
        return 0;
    }

    /**
     * Puts the pin at the centre of the first matching place's region bounds, in map units. It
     * does not redraw, and an unknown id leaves the previous pin unchanged.
     */
    public void setPinXY(int placeId) {
        for(PlaceRegion region:regionsList) {
            if(region.getPlaceMap().getId()==placeId) {
                Rect bounds = region.getBounds();
                pin = new Point(bounds.centerX(),bounds.centerY());
                break;
            }
        }
    }
    /**
     * Returns the centre of the first matching region's bounds in view pixels, or null when no
     * place has that id.
     */
    public float[] getPointByPlace(int placeId) {
        for(PlaceRegion region:regionsList) {
            if(region.getPlaceMap().getId()== placeId) {
                float[] p=new float[]{region.getBounds().centerX(),region.getBounds().centerY()};
                mMatrix.mapPoints(p);
                return p;
            }
        }
        return null;
    }

    /**
     * Searches the places first and the overlays second, so a mapcode shared by both resolves to
     * the place. A null mapcode matches nothing and the result is null.
     */
    public float[] getPointByMapcode(String mapcode) {
        for(PlaceRegion region:regionsList) {
            if(region.getPlaceMap()!=null && region.getPlaceMap().getMapcode()!=null ) {
                if(region.getPlaceMap().getMapcode().equals(mapcode)) {
                    float[] p = new float[]{region.getBounds().centerX(), region.getBounds().centerY()};
                    mMatrix.mapPoints(p);
                    return p;
                }
            }
        }
        if(map.getOverlay()!=null) {
            for(MapOverlay overlay : map.getOverlay()) {
                if(overlay.getMapcode()!=null ) {
                    if(overlay.getMapcode().equals(mapcode)) {
                        float[] p = new float[]{overlay.getX(),overlay.getY()};
                        mMatrix.mapPoints(p);
                        return p;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the top-centre of the bounds of the place under the view point, mapped back to view
     * pixels. width()/2 is integer division, so a rect from left 10 with width 7 gives cx 13. When
     * nothing is hit, an unmapped {0,0} is returned.
     */
    public float[] getABPoint(float x, float y) {
        float[] coords = new float[]{x,y};
        Matrix invMatrix = new Matrix();
        mMatrix.invert(invMatrix);
        invMatrix.mapPoints(coords);
        float[] point=new float[2];
        for(PlaceRegion region:regionsList){
            int x1=(int)coords[0];
            int y1=(int)coords[1];
            if(region.contains(x1, y1)){
                Rect rect  = region.getBounds();
                float cx = rect.left + rect.width()/2;
                float cy = rect.top;
                point[0]=cx;
                point[1]=cy;
                mMatrix.mapPoints(point);
                break;
            }
        }
        return point;
    }

    public float[] applyMatrix(float x, float y) {
        float[] coords = new float[]{x,y};
        mMatrix.mapPoints(coords);
        return coords;
    }

     public float[] applyInvertMatrix(float x, float y) {
        float[] coords = new float[]{x,y};
        Matrix invMatrix = new Matrix();
        mMatrix.invert(invMatrix);
        invMatrix.mapPoints(coords);
        return coords;
    }

    /**
     * An unknown id keeps the previous selection but still redraws.
     */
    public void setSelectedPlace(int id) {
        int i=0;
        for(PlaceRegion region:regionsList){
            if(region.getPlaceMap().getId()==id){
                selectedPath = placeBordersPathsList.get(i);
                break;
            }
            i++;
        }
        invalidate();
    }

    /**
     * Strokes are drawn under mMatrix, so dividing by scale keeps them near a constant on-screen
     * width when zoomed out. At scale 0.5 the border becomes 4 map units, about 2 px. At scale 4
     * it stays at the 2-unit minimum.
     */
    private void adjustStroke() {
        borderPaint.setStrokeWidth(Math.max(2f, 2 / scale));
        placeBorderPaint.setStrokeWidth(1f);
        routePaint.setStrokeWidth(Math.max(1.5f, 1.5f / scale));
    }



    /**
     * A Region whose area is the clipped pixel shape of a place outline, also carrying the place,
     * the original path for highlighting and the fill paint.
     */
    private static class PlaceRegion extends Region {
        private PlaceMap placeMap;

        private PlaceMap getPlaceMap() {
            return placeMap;
        }

        void setPlaceMap(PlaceMap placeMap) {
            this.placeMap = placeMap;
        }

        Path getPath() {
            return path;
        }

        void setPath(final Path path) {
            this.path = path;
        }

        private Path path;

        public Paint getPaint() {
            return paint;
        }

        public void setPaint(Paint paint) {
            this.paint = paint;
        }

        private Paint paint;
    }

    /**
     * Kept after a cancel in onDetachedFromWindow, so that onAttachedToWindow can start it again.
     */
    AnimatorSet animatorSet;
    private float routeMarkerX, routeMarkerY;
    private Paint routeMarkerPaint;
    private Paint routeMarkerRingPaint;
    private Point routeStart;
    private Point routeEnd;
    private Paint routeTerminalPaint;
    private Paint routeBackPaint;

    /**
     * Only routePath is cleared. routeStart, routeEnd and the marker position stay, but nothing
     * reads them while routePath is null.
     */
    public void clearRoute() {
        this.routePath =null;
        if(animatorSet!=null){
            animatorSet.cancel();
            animatorSet=null;
        }
        invalidate();
    }

    private Path routePath;
    /**
     * Builds the route line and two small circles at its ends, then animates a marker along the
     * points. An empty point list throws at path.get(0). A running animation is cancelled first,
     * so only one marker moves at a time.
     */
    public void createRoute(RoutePoint routePoint) {
        if(routePoint!=null) {
            if(animatorSet!=null){
                animatorSet.cancel();
            }
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            final ValueAnimator animator1 = new ValueAnimator();
            final ValueAnimator animator2 = new ValueAnimator();
            routePath = new Path();
            List<Point> path = routePoint.getPathList();
            float[] xx=new float[path.size()];
            float[] yy=new float[path.size()];
            int i=0;
            for (Point p : path) {
                xx[i]=p.getX();
                yy[i]=p.getY();
                i++;
            }
            Point start = path.get(0);
            routePath.addCircle(start.getX(),start.getY(),5, Path.Direction.CCW);
            Point end = path.get(path.size()-1);
            routePath.addCircle(end.getX(),end.getY(),5, Path.Direction.CCW);

            // Both animators receive evenly spaced keyframes, and the set applies one duration and
            // a linear interpolator to both, so each segment gets equal time whatever its length.
            // For (0,0),(10,0),(10,100) over 2000 ms, the marker reaches (10,0) at 1000 ms.
            animator1.setFloatValues(xx);
            animator2.setFloatValues(yy);
            animator1.setRepeatCount(ValueAnimator.INFINITE);
            animator2.setRepeatCount(ValueAnimator.INFINITE);
            i=0;
            for (Point p : path) {
                if (i == 0) {
                    routeStart = p;
                    routePath.moveTo(p.getX(), p.getY());
                } else {
                    routePath.lineTo(p.getX(), p.getY());
                }
                i++;
            }
            routeEnd=path.get(path.size()-1);
            invalidate();
            // moves the marker along the route
            animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    routeMarkerX = (float) animator1.getAnimatedValue();
                    routeMarkerY = (float) animator2.getAnimatedValue();
                    invalidate();
                }
            });
            animatorSet.setDuration(GraphUtils.calcRouteTime(path));
            animatorSet.playTogether(animator1, animator2);
            animatorSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {

                }
            });
            animatorSet.start();
        }
    }

    /**
     * The animators repeat forever, so this stays true until clearRoute, a new route or a detach
     * cancels the set.
     */
    public boolean isRouteAnimationRunning() {
        return animatorSet!=null && animatorSet.isRunning();
    }
    private int markerWidth,markerHeight;
    private int overlayWidth,overlayHeight;

    /**
     * A rounded label box drawn above the centre of a place's bounds. Its last drawn rectangle
     * serves getBubbleByPoint.
     */
    private static class Bubble {
        private String title;
        private int id;
        private Rect rect;
        private RectF bubbleRect;

        Bubble(Rect rect, String title, int id) {
            this.rect = rect;
            this.title = title;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        void draw(Canvas canvas, Matrix reverseMatrix,final TextPaint paint, Paint bubblePaint, int maxSize) {
            paint.setTextSize(maxSize);
            RectF rect = Utils.calcDstRect(this.rect.left, this.rect.top, this.rect.width(), this.rect.height(), reverseMatrix);
            Rect textRect=new Rect();
            bubbleRect= new RectF();

            paint.getTextBounds(title,0,title.length(),textRect);
            float charHeight = textRect.height();

            // A space after the first character makes the layout 60% of the one-line text width,
            // forcing a wrap. Otherwise the layout is 120% wide and the text stays on one line.
            // Text 200 px wide with a space gets a 120 px layout.
            boolean multiLine = title.indexOf(" ")>0;
            int width = (int) (multiLine?textRect.width()*0.6:textRect.width()*1.2);
           StaticLayout staticLayout =
                    new StaticLayout(title, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            int lineCount = staticLayout.getLineCount();
            // dy is minus a quarter of the target height. offsetTo moves the empty rect to that
            // point above the centre, and the negative inset then grows it on every side. A 120 px
            // layout gives a box 144 px wide.
            float dy = (rect.top-rect.centerY())/2f;

            bubbleRect.offsetTo((int)rect.centerX(),(int)rect.centerY()+dy);
            float dx= staticLayout.getWidth()*0.6f;
            bubbleRect.inset(-dx,-charHeight*lineCount*0.75f);
            canvas.drawRoundRect(bubbleRect, 15f, 15f, bubblePaint);
            canvas.save();
            // width*0.6 is half the box width, since the box was grown by layout width*0.6 on each
            // side, so the layout is shifted to the box's horizontal centre.
            dx=bubbleRect.left+width*0.6f;
            dy=bubbleRect.centerY()-charHeight*lineCount*0.6f;
            canvas.translate(dx,dy);
            staticLayout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Draws a place title centred in its target rectangle, either level or turned by 90 degrees,
     * at a size that fits the rectangle.
     */
    private static class TitleRect {
        private Rect rect;
        private String title;

        public TitleRect(Rect rect, String title) {
            this.rect = rect;
            this.title = title;
        }

        public void draw(Canvas canvas, Matrix reverseMatrix, Paint textPaint) {
            RectF rect = Utils.calcDstRect(this.rect.left,this.rect.top,this.rect.width(),this.rect.height(), reverseMatrix);
            // 0 means horizontal text, anything else is drawn rotated by 90 degrees
            int textDirection = GraphUtils.getTextDirection(this.rect);
            // dstPlace is the room along the text and dstTextPlace the room across it. The two
            // swap when the text is rotated, and the text is sized to 80% of each.
            float dstTextPlace = rect.height();
            if(textDirection!= 0){
                dstTextPlace = rect.width();
            }
            float dstPlace = rect.width();
            if(textDirection!= 0){
                dstPlace = rect.height();
            }
            GraphUtils.setTextSizeForWidthHeight(textPaint, dstPlace*0.8f, dstTextPlace*0.8f, title,textDirection);
            if(textDirection!= 0){
                canvas.rotate(90f,rect.centerX(),rect.centerY());
                // Adding half the text size to centerY moves the baseline down so the glyphs sit
                // roughly centred. The rotation is undone with -90 about the same point rather
                // than with save and restore.
                canvas.drawText(this.title, rect.centerX(), rect.centerY()+textPaint.getTextSize() * 0.5f, textPaint);
                canvas.rotate(-90f,rect.centerX(),rect.centerY());
            }else{
                canvas.drawText(this.title, rect.centerX(), rect.centerY()+textPaint.getTextSize() * 0.5f, textPaint);
            }
        }
    }

    /**
     * Pairs an overlay bitmap with its mapcode and whether it is currently drawn tinted red.
     */
    private static class MapcodeBitmap {
        private Bitmap bitmap;
        private String mapcode;
        private boolean isColorized;

        private MapcodeBitmap(Bitmap overlay, String mapcode) {
           this.bitmap=overlay;
            this.mapcode=mapcode;
        }
    }

    /**
     * Marks only the first overlay with that mapcode. It needs setMap to have run, since
     * overlayList is null before, and it does not redraw.
     */
    public void setColorizedByMapCode(String mapcode) {
        for(MapcodeBitmap bitmap:overlayList) {
            if(bitmap.mapcode!=null && bitmap.mapcode.equals(mapcode)){
                bitmap.isColorized=true;
                break;
            }
        }
    }

    /**
     * Does not redraw either; the change shows on the next draw.
     */
    public void clearColorized() {
        if(overlayList==null){
            return;
        }
        for(MapcodeBitmap bitmap:overlayList){
            bitmap.isColorized=false;
        }
    }

    /**
     * Replaces all search highlights with the paths of the given places, in list order. Ids with
     * no region are skipped, and a null list just clears the highlights. If two regions share an
     * id, the later one wins in the map.
     */
    public void setSearchResults(List<Place> places) {
        if(selectedPaths!=null){
            selectedPaths.clear();
        }
        Map<Integer,PlaceRegion> regionMap = new LinkedHashMap<>();
        for(PlaceRegion region: regionsList){
            regionMap.put(region.getPlaceMap().getId(), region);
        }
        if(places!=null) {
            for (Place place : places) {
                PlaceRegion region = regionMap.get(place.getId());
                if (region != null) {
                    selectedPaths.add(region.getPath());
                }
            }
        }
        invalidate();
    }

    /**
     * Adds a bubble for every region with this id, keeping at most the first 30 characters of the
     * title. Calling it again adds another bubble, and it does not redraw.
     */
    public void showBubble(String title,int id) {
        for(PlaceRegion region: regionsList){
            if(region.getPlaceMap().getId()==id){
                Rect rect = region.getBounds();
                String shortTitle = title.substring(0, Math.min(30,title.length()));
                Bubble bubble = new Bubble(rect,shortTitle,id);
                bubbles.add(bubble);
            }
        }
    }

    public void clearBubbles() {
        bubbles.clear();
    }


    /**
     * Recycled overlay bitmaps are set to null and bitmapsList is emptied, so after reattaching,
     * overlays and logos stay hidden until setMap runs again. The A, B and pin bitmaps are decoded
     * again when next needed.
     */
    @Override
    protected void onDetachedFromWindow() {
        if(animatorSet!=null){
            animatorSet.cancel();
        }
        if(bitmapA!=null) {
            bitmapA.recycle();
            bitmapA=null;
        }
        if(bitmapB!=null) {
            bitmapB.recycle();
            bitmapB=null;
        }
        if(bitmapPin!=null) {
            bitmapPin.recycle();
            bitmapPin=null;
        }

        if(overlayList!=null){
            for(MapcodeBitmap bitmap : overlayList){
                if(bitmap.bitmap!=null){
                    bitmap.bitmap.recycle();
                    bitmap.bitmap=null;
                }
            }
        }

        if(bitmapsList!=null){
            for(Bitmap bitmap : bitmapsList){
                if(bitmap!=null){
                    bitmap.recycle();
                }
            }
            bitmapsList.clear();
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled set reports not started, so a route that was animating before the detach
        // starts again from its beginning.
        if(animatorSet!=null && routePath!=null && !animatorSet.isStarted()){
            animatorSet.start();
        }
    }
}
