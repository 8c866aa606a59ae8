// Stand-in for AndroidAutoSize (me.jessyan.autosize), which Maven Central does not serve: marks an
// activity that keeps the system density. This build has no density adaptation, so it is only a
// marker.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
