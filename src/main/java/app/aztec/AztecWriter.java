/*
 * Encodes a string as an Aztec symbol and scales it into a BitMatrix at least as large as
 * requested. The hint-taking encode reads charset, minimum error-correction percentage and layer
 * count from the hints, falling back to ISO-8859-1, 33 and 0. It then calls the static encode,
 * which checks the format, turns the text into bytes and hands them to the encoder. render
 * enlarges each module by a whole-number factor and centres the result in the output.
 */
package app.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import app.aztec.encoder.AztecCode;
import app.aztec.encoder.Encoder;
import app.common.BitMatrix;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * This object renders an Aztec code as a {@link BitMatrix}.
 */
public final class AztecWriter implements Writer {

  /**
   * Used when no ERROR_CORRECTION hint is given.
   */
  private static final int DEFAULT_EC_PERCENT = 33; // default minimum percentage of EC words

  public AztecWriter() {
  }

  public AztecWriter(int i) {
  }

  @Override
  public BitMatrix encode(String contents,
                         BarcodeFormat format,
                         int width, int height) {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents,
                         BarcodeFormat format,
                         int width, int height,
                         Map<EncodeHintType,?> hints) {
    Charset charset = StandardCharsets.ISO_8859_1;
    int eccPercent = DEFAULT_EC_PERCENT;
    int layers = 0;
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        // Hint values are read through toString, so a Charset or its name both work; an unknown
        // name makes Charset.forName throw.
        charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        // Both numeric hints are parsed from their string form, so a non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
        layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
      }
    }
    return encode(contents, format, width, height, charset, eccPercent, layers);
  }

  public static BitMatrix encode(String contents,
                                 BarcodeFormat format,
                                 int width, int height,
                                 Charset charset, int eccPercent, int layers) {
    // Any other format is rejected before any encoding work is done.
    if (format != BarcodeFormat.AZTEC) {
      throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
    }

    // Compute the bits
    AztecCode aztec =
        Encoder.encode(contents.getBytes(charset), eccPercent, layers);

    return render(aztec, width, height);
  }

  public static BitMatrix render(AztecCode aztec, int width, int height) {
    BitMatrix originalMatrix = aztec.matrix;
    // A code without a matrix cannot be rendered.
    if (originalMatrix == null) {
      throw new IllegalStateException();
    }
    int originalWidth = originalMatrix.width;
    int originalHeight = originalMatrix.height;
    // The output is never smaller than the code itself
    int outputWidth = Math.max(width, originalWidth);
    int outputHeight = Math.max(height, originalHeight);
    // Scale is the largest whole factor that fits on both axes, and it is at least 1 because the
    // output is never smaller than the code. Example: a 23x23 code drawn into 100x60 gives scale
    // min(4, 2) = 2, an image of 46x46, a left padding of 27 and a top padding of 7.
    int scale = Math.min(outputWidth / originalWidth, outputHeight / originalHeight);
    int newWidth = originalWidth * scale;
    int newHeight = originalHeight * scale;
    int leftPadding = (outputWidth - newWidth) / 2;
    int topPadding = (outputHeight - newHeight) / 2;

    BitMatrix result = new BitMatrix(outputWidth, outputHeight);

    // Each set module becomes a scale-by-scale block at its padded position, and unset modules
    // stay clear in the fresh matrix.
    for (int row = 0, yOutput = topPadding; row < originalHeight; row++, yOutput += scale) {
      for (int column = 0, xOutput = leftPadding; column < originalWidth; column++, xOutput += scale) {
        if (originalMatrix.get(column, row)) {
          result.setRegion(xOutput, yOutput, scale, scale);
        }
      }
    }
    return result;
  }

}
