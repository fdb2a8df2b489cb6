/*
 * Computes the shape of one collage cell from a polygon of LibCollagePoint vertices. The steps run
 * in order. computeCentroid finds the polygon's area centroid. computeEdges drops a perpendicular
 * from it onto each side. computeOffsetEdges pushes each side outward or inward by the radius
 * along that perpendicular and intersects neighbouring sides to get the new corners. scalePoints
 * then fits those corners inside the margin, and getBoundingRect and buildPath read them. centroid
 * and cachedPoints are computed once and reused, and convexFlags is filled by computeEdges for
 * computeOffsetEdges, so changing points afterwards has no effect until those fields are reset.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.galdeto.newphotovideo.collagemaker.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class LibCollageInfo {
    private String resourceName;
    private List<LibCollagePoint> points;
    private boolean cornerStart = true;
    private boolean cornerEnd = true;
    private float radius = 0.0F;
    private boolean reversed = false;
    /**
     * One flag per side, in the same order as computeEdges' result: true only when both vertices
     * of that side are convex, meaning the side moves outward.
     */
    private List<Boolean> convexFlags = new ArrayList<>();
    private int margin = 0;
    /**
     * The perpendicular feet from computeEdges, computed on first use; later edits to points or
     * radius are not reflected here.
     */
    List<PointF> cachedPoints = null;
    private int padding = 0;
    private Context context;
    /**
     * Area centroid from computeCentroid, rounded to whole units; every offset direction is
     * measured from it.
     */
    PointF centroid;
    /**
     * Only holds the current line during the intersection loop in computeOffsetEdges.
     */
    private LibCollageLineInfo prevLine;

    public LibCollageInfo() {
    }

    public LibCollageInfo(List<LibCollagePoint> points, int padding, int margin, int radius, String resourceName, Context context) {
        this.points = points;
        this.padding = padding;
        this.margin = margin;
        this.radius = (float)radius;
        this.resourceName = resourceName;
        this.context = context;
    }

    public LibCollageInfo(List<LibCollagePoint> points, int padding, int margin, int radius) {
        this.points = points;
        this.padding = padding;
        this.margin = margin;
        this.radius = (float)radius;
    }

    public int getMargin() {
        return this.margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getRadius() {
        // Rounds half up for non-negative values: a radius of 2.5 reads as 3.
        return (int)(this.radius + 0.5F);
    }

    public void setRadius(int radius) {
        this.radius = (float)radius;
    }

    public boolean isCornerEnd() {
        return this.cornerEnd;
    }

    public void setCornerEnd(boolean cornerEnd) {
        this.cornerEnd = cornerEnd;
    }

    public boolean isCornerStart() {
        return this.cornerStart;
    }

    public void setCornerStart(boolean cornerStart) {
        this.cornerStart = cornerStart;
    }

    public String getResourceName() {
        return this.resourceName;
    }

    /**
     * Returns null when no resource name was given, as with the four-argument constructor.
     */
    public Bitmap loadBitmap(Context context) {
        return this.resourceName != null ? BitmapUtil.loadBitmap(context.getResources(), this.resourceName) : null;
    }

    /**
     * The scale argument is also passed to getEdgePoints as maxLength, and here multiplies only y
     * values and the vertical margin; x values get the margin unscaled. A negative margin yields
     * an empty list.
     */
    public List<Point> scalePoints(float scale) {
        List<Point> scaledPoints = new ArrayList<>();
        List<PointF> edgePoints = this.getEdgePoints(scale);
        if (this.margin > -1) {
            // layout coordinates span 3060 units; shrink them so the margin fits on both sides
            float numPixels = (float)(3060 - this.margin * 2);
            float scaleIndex = numPixels / 3060.0F;

            for(int i = 0; i < edgePoints.size(); ++i) {
                PointF point = edgePoints.get(i);
                Point scaledPt = new Point();
                // Points left of or above the centroid are floored after subtracting 0.5, and the
                // others after adding 1.91, so neighbouring cells overlap slightly. With margin
                // 30, scaleIndex is 3000/3060, and x 1530 right of the centroid becomes (int)(1500
                // + 1.91) + 30 = 1531.
                if (point.x < this.centroid.x) {
                    scaledPt.x = (int)(point.x * scaleIndex - 0.5F) + this.margin;
                } else {
                    scaledPt.x = (int)(point.x * scaleIndex + 1.91F) + this.margin;
                }

                if (point.y < this.centroid.y) {
                    scaledPt.y = (int)(point.y * scaleIndex * scale - 0.5F + (float)this.margin * scale);
                } else {
                    scaledPt.y = (int)(point.y * scaleIndex * scale + 1.91F + (float)this.margin * scale);
                }

                scaledPoints.add(scaledPt);
            }
        }

        return scaledPoints;
    }

    /**
     * Returns one point per vertex. Entry i is the foot of the perpendicular from the centroid
     * onto the side from vertex i to vertex i+1, and the last entry is for the closing side back
     * to vertex 0.
     */
    public List<PointF> computeEdges() {
        if (this.centroid == null) {
            this.centroid = this.computeCentroid();
        }

        List<PointF> list = new ArrayList<>();
        this.convexFlags.clear();

        // Runs over sides 0 to n-2; the closing side is handled after the loop so the flags and
        // points stay aligned.
        for(int i = 0; i < this.points.size() - 1; ++i) {
            PointF currentPt = this.toPointF(this.points.get(i).point);
            PointF nextPt = this.toPointF(this.points.get(i + 1).point);
            PointF projectedPt = this.projectPoint(currentPt, nextPt, this.centroid);
            if (this.points.get(i).isConvex() && this.points.get(i + 1).isConvex()) {
                this.convexFlags.add(true);
            } else {
                this.convexFlags.add(false);
            }

            list.add(projectedPt);
        }

        PointF start = this.toPointF(this.points.get(0).point);
        PointF end = this.toPointF(this.points.get(this.points.size() - 1).point);
        PointF projectedPt = this.projectPoint(start, end, this.centroid);
        if (this.points.get(0).isConvex() && this.points.get(this.points.size() - 1).isConvex()) {
            this.convexFlags.add(true);
        } else {
            this.convexFlags.add(false);
        }

        list.add(projectedPt);
        return list;
    }
    /**
     * maxLength only matters where a side's perpendicular is vertical: the radius is then divided
     * by it before shifting y.
     */
    public List<PointF> getEdgePoints(float maxLength) {
        return this.computeOffsetEdges(1.0F, 1.0F, 0, 0, maxLength);
    }

    // Moves every edge by the radius and intersects neighbouring edges to get the new corners.
    public List<PointF> computeOffsetEdges(float scaleX, float scaleY, int deltaX, int deltaY, float maxLength) {
        if (this.centroid == null) {
            this.centroid = this.computeCentroid();
        }

        if (this.cachedPoints == null) {
            this.cachedPoints = this.computeEdges();
        }

        List<PointF> projectedPts = this.cachedPoints;
        List<PointF> offsetPts = new ArrayList<>();
        List<PointF> edgePts = new ArrayList<>();
        List<LibCollageLineInfo> lineList = new ArrayList<>();

        // Each perpendicular foot is moved along the direction from the centroid, to distance plus
        // radius for a convex side or distance minus radius otherwise. ptY then comes from the
        // line through the centroid and the foot at the new x.
        for(int i = 0; i < projectedPts.size(); ++i) {
            double slope = this.cosineAngle(this.centroid, projectedPts.get(i));
            double scale = this.distance(this.centroid, projectedPts.get(i));
            float ptX = this.centroid.x;
            if (slope != 0.0) {
                if (this.convexFlags.get(i)) {
                    double projectedX = (this.radius + scale) * slope;
                    ptX = (float)projectedX + this.centroid.x;
                } else {
                    double projectedX = (scale - this.radius) * slope;
                    ptX = (float)projectedX + this.centroid.x;
                }
            }

            float ptY = this.intersectX(ptX, this.centroid, projectedPts.get(i));
            // A rounded x offset of zero means the perpendicular runs straight up or down, so the
            // x-based formulas cannot place the point. y is instead shifted by radius/maxLength,
            // away from the centroid for convex sides when y is positive, and the opposite way
            // otherwise.
            if (slope == 0.0) {
                if (ptY > 0.0F) {
                    if (this.convexFlags.get(i)) {
                        ptY = projectedPts.get(i).y + this.radius / maxLength;
                    } else {
                        ptY = projectedPts.get(i).y - this.radius / maxLength;
                    }
                } else if (this.convexFlags.get(i)) {
                    ptY = projectedPts.get(i).y - this.radius / maxLength;
                } else {
                    ptY = projectedPts.get(i).y + this.radius / maxLength;
                }
            }

            offsetPts.add(new PointF((ptX - deltaX) * scaleX, (ptY - deltaY) * scaleX));
            Point currentPt = this.points.get(i).point;
            PointF projectedPt = projectedPts.get(i);
            // b and m are the intercept and slope of the side itself, from its start vertex and
            // the perpendicular foot. The shifted side keeps slope m and gets a new intercept
            // through the moved point.
            double b;
            if (currentPt.x - projectedPt.x != 0.0F) {
                b = (currentPt.x * projectedPt.y - projectedPt.x * currentPt.y) / (currentPt.x - projectedPt.x);
            } else {
                b = 0.0;
            }

            double m;
            if (currentPt.x != 0) {
                m = (currentPt.y - b) / currentPt.x;
            } else {
                m = (projectedPt.y - b) / projectedPt.x;
            }

            double intercept = ptY - ptX * m;
            LibCollageLineInfo lineInfo = new LibCollageLineInfo();
            lineInfo.setSlope(m);
            lineInfo.setIntercept(intercept);
            lineInfo.setPoint(new PointF(ptX, ptY));
            // A vertex and foot with the same x mean a vertical side; only the stored point's x is
            // then meaningful to the intersection step.
            if (currentPt.x - projectedPt.x == 0.0F) {
                lineInfo.setVertical(true);
            }

            lineList.add(lineInfo);
        }

        if (lineList.size() > 0) {
            // Appending the first line again lets the loop below intersect the last side with the
            // first without index wrapping.
            lineList.add(lineList.get(0));
        }

        // Intersection i is where side i meets side i+1, that is the new corner at vertex i+1, so
        // the last result is the corner at vertex 0. Vertical and horizontal lines are solved
        // directly to avoid dividing by an infinite or zero slope.
        for(int i = 0; i < lineList.size() - 1; ++i) {
            this.prevLine = lineList.get(i);
            LibCollageLineInfo nextLine = lineList.get(i + 1);
            float intersectX;
            float intersectY;
            if (this.prevLine.isVertical()) {
                intersectX = this.prevLine.getPoint().x;
                intersectY = (float)(nextLine.getSlope() * intersectX + nextLine.getIntercept());
            } else if (nextLine.isVertical()) {
                intersectX = nextLine.getPoint().x;
                intersectY = (float)(intersectX * this.prevLine.getSlope() + this.prevLine.getIntercept());
            } else if (nextLine.getSlope() == 0.0) {
                intersectY = (float)nextLine.getIntercept();
                intersectX = (float)((intersectY - this.prevLine.getIntercept()) / this.prevLine.getSlope());
            } else if (this.prevLine.getSlope() == 0.0) {
                intersectY = (float)this.prevLine.getIntercept();
                intersectX = (float)((intersectY - nextLine.getIntercept()) / nextLine.getSlope());
            } else {
                // General case: m1·x + b1 = m2·x + b2 gives x = (b2 − b1)/(m1 − m2).
                intersectX = (float)((nextLine.getIntercept() - this.prevLine.getIntercept()) / (this.prevLine.getSlope() - nextLine.getSlope()));
                intersectY = (float)(intersectX * this.prevLine.getSlope() + this.prevLine.getIntercept());
            }

            edgePts.add(new PointF((intersectX - deltaX) * scaleX, (intersectY - deltaY) * scaleY));
        }

        return edgePts;
    }

    public PointF toPointF(Point p) {
        return new PointF(p);
    }

    /**
     * The x difference is rounded before dividing by the distance. The result is the cosine of the
     * direction from a to b, and exactly 0 whenever that difference is under 0.5 in size.
     */
    private double cosineAngle(PointF a, PointF b) {
        return (double) Math.round(b.x - a.x) / Math.sqrt(
                (double) ((b.x - a.x) * (b.x - a.x) + (b.y - a.y) * (b.y - a.y) )
        );
    }

    // y of the line through first and second at the given x
    private float intersectX(float x, PointF first, PointF second) {
        float x1 = first.x;
        float y1 = first.y;
        float x2 = second.x;
        float y2 = second.y;
        float A = x2 - x1;
        float B = y1 - y2;
        float C = (x1 * y2 - x2 * y1);
        // The line is written as B·x + A·y + C = 0 and solved for y. The −B fallback for a
        // near-vertical line is only reached when cosineAngle's rounded numerator is also 0, so
        // computeOffsetEdges replaces it unless the foot sits on the centroid.
        return Math.abs(A) > 0.01 ? -(C / A) - B / A * x : -B;
    }

    /**
     * Scans the scaled corners for their min and max. An empty list from a negative margin makes
     * pts.get(0) throw.
     */
    public Rect getBoundingRect(float scale) {
        if (this.centroid == null) {
            this.centroid = this.computeCentroid();
        }

        List<Point> pts = this.scalePoints(scale);
        int left = pts.get(0).x;
        int top = pts.get(0).y;
        int bottom = top;
        int right = left;


        for(int i = 0; i < pts.size(); ++i) {
            int x = pts.get(i).x;
            int y = pts.get(i).y;
            if (right < x) {
                right = x;
            }

            if (bottom < y) {
                bottom = y;
            }

            if (left > x) {
                left = x;
            }

            if (top > y) {
                top = y;
            }
        }

        return new Rect(left, top, right, bottom);
    }

    /**
     * maxLength is passed to scalePoints as its scale. Coordinates are shifted by the deltas,
     * scaled and rounded to the nearest integer. A vertex flagged as a curve becomes the control
     * point of a quadratic segment ending at the next point, which is then skipped.
     */
    public Path buildPath(float scaleX, float scaleY, int deltaX, int deltaY, float maxLength) {
        Path path = new Path();
        List<Point> pts = this.scalePoints(maxLength);
        // Fewer than three corners cannot enclose an area, so null is returned and callers must
        // check for it.
        if (pts.size() < 3) {
            return null;
        } else {
            for( int i = 0; i < pts.size(); ++i) {
                int x = (int)(((float)(pts.get(i).x - deltaX)) * scaleX + 0.5F);
                int y = (int)(((float)(pts.get(i).y - deltaY)) * scaleY + 0.5F);
                if (i == 0) {
                    path.moveTo((float)x, (float)y);
                } else if (this.points.get(i).isCurve()) {
                    int cx = (int)(((float)(pts.get(i + 1).x - deltaX)) * scaleX + 0.5F);
                    int cy = (int)(((float)(pts.get(i + 1).y - deltaY)) * scaleY + 0.5F);
                    path.quadTo((float)x, (float)y, (float)cx, (float)cy);
                    ++i;
                } else {
                    path.lineTo((float)x, (float)y);
                }
            }

            path.close();
            return path;
        }
    }

    /**
     * Shoelace formula over the closed polygon: each vertex pair adds its cross product to twice
     * the area, and weighted sums give the centroid. A 10 by 10 square from (0,0) has cross
     * products 0, 100, 100 and 0, area 100 and cx = 3000/600 = 5.
     */
    public PointF computeCentroid() {
        int size = this.points.size();
        PointF[] point = new PointF[size + 1];

        int k;
        for(k = 0; k < size; ++k) {
            point[k] = new PointF((float)this.points.get(k).point.x, (float)this.points.get(k).point.y);
        }

        // Repeats the first vertex at the end so the pair (size−1, size) closes the polygon.
        point[size] = new PointF();
        point[size].x = point[0].x;
        point[size].y = point[0].y;
        float area = 0.0F;

        for(k = 0; k < size; ++k) {
            area = (float)((double)area + this.crossProduct(k, k + 1, point));
        }

        area /= 2.0F;
        float cx = 0.0F;
        float cy = 0.0F;

        for(k = 0; k < size; ++k) {
            cx = (float)((double)cx + (double)(point[k].x + point[k + 1].x) * this.crossProduct(k, k + 1, point));
            cy = (float)((double)cy + (double)(point[k].y + point[k + 1].y) * this.crossProduct(k, k + 1, point));
        }

        return new PointF((float)Math.round(cx / (6.0F * area)), (float)Math.round(cy / (6.0F * area)));
    }

    /**
     * A positive value means j lies counter-clockwise of i around the origin; its sign sets the
     * sign of the area.
     */
    public double crossProduct(int i, int j, PointF[] points) {
        return points[i].x * points[j].y - points[j].x * points[i].y;
    }

    private double distance(PointF a, PointF b) {
        return Math.sqrt((double)((a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y)));
    }

    public PointF projectPoint(PointF A, PointF B, PointF C) {
        return this.projectOntoLine(C.x, C.y, A.x, A.y, B.x, B.y);
    }

    /**
     * Projects (cx, cy) onto the infinite line through the two points: op is the dot product over
     * the squared length, so the foot may fall outside the segment. Equal endpoints make bot zero.
     */
    private PointF projectOntoLine(float cx, float cy, float x1, float y1, float x2, float y2) {
        final float ax = x2 - x1;
        final float ay = y2 - y1;
        final float bx = x1 - x2;
        final float by = y1 - y2;
        final float bot = bx * bx + by * by;
        final float top = (cx - x1) * ax + (cy - y1) * ay;
        final float op = top / bot;
        return new PointF(ax * op + x1, ay * op + y1);
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public boolean isReversed() {
        return this.reversed;
    }
}
