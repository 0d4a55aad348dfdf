// Stand-in for AndroidAutoSize's CancelAdapt (AndroidAutoSize is not served): the marker of a
// screen that keeps the system density. Nothing adapts densities here.
package me.jessyan.autosize.internal;

public interface CancelAdapt {}
