// Stand-in for the view animation library's technique list (only the ones used here).
package com.daimajia.androidanimations.library;

public enum Techniques {
    BounceInDown, FadeIn
}
