// Stand-in for a small helper object (short name g5.wi) that only keeps the number it was given.
package g5;

public class wi {
    public final int n;

    public wi(int n) {
        this.n = n;
    }
}
