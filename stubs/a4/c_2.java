// Stand-in for the parcel helper holder (short name a4.c_2).
package a4;

public class c_2 {
    public static int a;
}
