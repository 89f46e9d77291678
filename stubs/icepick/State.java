// Stand-in for icepick's @State, which no registry here serves: the annotation alone, so that the
// fields it marks compile. Nothing saves or restores them.
package icepick;

public @interface State {
}
