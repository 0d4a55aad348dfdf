/*
 * Finds and decodes one Aztec symbol in a binary image. The black matrix is read once into a
 * single detector, which is tried with its flag off and, only when that attempt yields no decoded
 * result, again with the flag on. If both attempts fail, the exception from the first attempt is
 * thrown in preference to the retry's. On success it builds a Result with text, raw bytes, corner
 * points and optional byte-segment and error-correction metadata, and it reports the corner points
 * to any point callback found in the hints.
 */
package app.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.decoder.Decoder;

import app.aztec.detector.Detector;
import app.common.DecoderResult;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Aztec codes in an image.
 *
 */
public final class AztecReader implements Reader {

  public AztecReader() {
  }

  /**
   * The int argument is ignored, so this builds the same reader as the no-argument constructor.
   */
  public AztecReader(int i) {
  }

  /**
   * Locates and decodes an Aztec code in an image.
   *
   * @return a {@link Result} holding the content encoded by the Aztec code
   * @throws NotFoundException if an Aztec code cannot be found
   * @throws FormatException if an Aztec code cannot be decoded
   */
  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
          throws NotFoundException, FormatException {

    // At most one of these is set, recording how the first attempt failed so that failure can be
    // rethrown if the retry also fails.
    NotFoundException notFoundException = null;
    FormatException formatException = null;
    Detector detector = new Detector(image.getBlackMatrix());
    ResultPoint[] points = null;
    DecoderResult decoderResult = null;
    try {
      AztecDetectionResult detectorResult = detector.detect(false);
      points = detectorResult.points;
      decoderResult = new Decoder(0).decode(detectorResult);
    } catch (NotFoundException | FormatException e) {
      notFoundException = e instanceof NotFoundException ? (NotFoundException) e : notFoundException;
      formatException = e instanceof FormatException ? (FormatException) e : formatException;
    }
    try {
      // The retry runs only when the first attempt produced no decoded result; a successful first
      // decode skips it entirely.
      if (decoderResult == null) {
        // Retry detection with the flag set
        AztecDetectionResult detectorResult = detector.detect(true);
        points = detectorResult.points;
        decoderResult = new Decoder(0).decode(detectorResult);
      }
    } catch (NotFoundException | FormatException e) {
      // Example: the first attempt throws NotFoundException and the retry throws FormatException,
      // so the caller sees the NotFoundException; the retry's own exception surfaces only when no
      // earlier one was recorded.
      if (notFoundException != null) {
        throw notFoundException;
      }
      if (formatException != null) {
        throw formatException;
      }
      throw e;
    }
    // Reaching here means one attempt decoded, so points holds that attempt's corner points.
    if (hints != null) {
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        for (ResultPoint point : points) {
          rpcb.foundPossibleResultPoint(point);
        }
      }
    }
    // The timestamp is the wall-clock time at which this Result is built.
    Result result = new Result(decoderResult.text, decoderResult.rawBytes, decoderResult.numBits, points,
        BarcodeFormat.AZTEC, System.currentTimeMillis());
    List<byte[]> byteSegments = decoderResult.byteSegments;
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.ecLevel;
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  /**
   * The reader keeps no state between calls, so there is nothing to reset.
   */
  @Override
  public void reset() {
    // do nothing
  }

}
