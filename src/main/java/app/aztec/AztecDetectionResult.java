/*
 * Immutable detector output for an Aztec symbol: the sampled bit grid and corner points from the
 * base result, plus whether the symbol is compact and its data block and layer counts, as the
 * reader passes it to the decoder.
 */
package app.aztec;

import com.google.zxing.ResultPoint;

import app.common.BitMatrix;
import app.common.DetectorResult;

/**
 * Extends {@link DetectorResult} with Aztec-specific information.
 *
 */
public final class AztecDetectionResult extends DetectorResult {

  public final boolean compact;
  public final int dataBlocks;
  public final int layers;

  /**
   * The fields are set once here, and each getter below returns the matching public field
   * unchanged.
   */
  public AztecDetectionResult(BitMatrix bits, ResultPoint[] points,
                       boolean compact, int dataBlocks, int layers) {
    super(bits, points);
    this.compact = compact;
    this.dataBlocks = dataBlocks;
    this.layers = layers;
  }

  public boolean isCompact() {
    return compact;
  }

  public int getDataBlocks() {
    return dataBlocks;
  }

  public int getLayers() {
    return layers;
  }

}
