package unnamed;

/**
 * A CornerTreatment that builds the corner from a start point and a single straight line.
 */
public class ArcPathShape extends CornerTreatment {

    public float lastAngle = -1.0f;

    @Override
    public void addArc(PathBuilder pathBuilder, float angle, float startAngle, float sweepAngle) {
        pathBuilder.begin(0.0f, sweepAngle * startAngle, 180.0f, 180.0f - angle);
        double sin = Math.sin(Math.toRadians(angle));
        double sweepD = (double)sweepAngle;
        double startD = (double)startAngle;
        double cos = Math.sin(Math.toRadians(90.0f - angle));
        pathBuilder.lineTo((float)(sin * sweepD * startD), (float)(cos * sweepD * startD));
    }
}
