/*
 * Builds frequency-response curves, in dB, for equalizer and crossover filters made from
 * second-order (biquad) sections. PeakShlv turns a gain, frequency, q and type code into three
 * numerator and three denominator coefficients held in instance fields. calculateEQ_FFT and
 * calculateEQ_FFTAdd then evaluate that section at NFFT log-spaced frequencies, either returning a
 * new curve or adding onto a caller's array. calculateHLPF_FFT maps a user filter code through
 * getFilterWithType and cascades up to four sections by summing their dB curves. Coefficients and
 * work arrays are shared fields, so each evaluation loop reads whatever the PeakShlv call just
 * before it wrote.
 */
package com.obdemex.yingshenwen.t2208.util;

public class XCoverFFTCaculate {

	/**
	 * Mutable complex number: X is the real part and Y the imaginary part.
	 */
	private class Point {

		double X;
		double Y;

	}

	/**
	 * Used by calculateHLPF_FFT_Default and by case 0 of calculateHLPF_FFT; a 0 dB peak section
	 * has equal numerator and denominator, so it draws a flat line.
	 */
	private final double DefaultHLGain = 0.0;
	private final double DefaultQValue = 0.05;//2.5/50
	/**
	 * Subtracted from every point only in calculateEQ_FFT; calculateEQ_FFTAdd does not subtract
	 * it, so cascaded crossover curves carry no master offset.
	 */
	public double MatsterGain = 0.0;

	/**
	 * Index m holds the coefficient of z^-m. PeakShlv writes both arrays and the evaluation loops
	 * read them, so a call to PeakShlv must come before each loop.
	 */
	private double[] denominatorCoefs = new double[3];
	private double[] numeratorCoefs = new double[3];

	/**
	 * Number of butterWorthAray rows that clearButterWorthAray zeroes, out of the 10 allocated.
	 */
	private final int cENum = 6;

	/**
	 * Static but reassigned by every constructor, so all instances share whichever array the
	 * latest construction created.
	 */
	private static double[][] butterWorthAray;

	double tempArray[][] = new double[20][];
	/**
	 * Per-grid-point work values. sumb and suma are replaced with new Points as terms are added,
	 * while temp entries are overwritten in place.
	 */
	Point sumb[] = new Point[FFTConstaint.NFFT];
	Point suma[] = new Point[FFTConstaint.NFFT];
	Point temp[] = new Point[FFTConstaint.NFFT];
	double angularFrequencies[] = new double[FFTConstaint.NFFT];// log-spaced angular frequencies (rad/sample)

	double fCoefA1 = 0;	// for shlv.parameter
	double fCoefB1 = 0;	// for shlv.parameter

	public XCoverFFTCaculate() {

		butterWorthAray = new double[10][];

		for (int i = 0; i < 10; i++) {
			butterWorthAray[i] = new double[FFTConstaint.NFFT];
		}

		for (int i = 0; i < 20; i++) {
			tempArray[i] = new double[FFTConstaint.NFFT];
		}

		for (int i = 0; i < FFTConstaint.NFFT; i++) {
			suma[i] = new Point();
			sumb[i] = new Point();
			temp[i] = new Point();
		}

	}

	/**
	 * Returns a new Point, so neither input is changed.
	 */
	Point addComplex(Point a, Point b) {
		Point res = new Point();
		res.X = a.X + b.X;
		res.Y = a.Y + b.Y;
		return res;
	}

	/**
	 * Magnitude sqrt(X² + Y²); it is 0 only when both parts are 0.
	 */
	double abss(Point a) {
		return Math.sqrt(Math.pow(a.X, 2) + Math.pow(a.Y, 2));

	}

	// Computes the biquad coefficients (numerator b, denominator a) for the given filter type at 48 kHz.
	// Returns false for an unknown filter type, leaving a pass-through filter.
	private boolean PeakShlv(double gainDB, double freq, double q, double filterType, double fA1, double fB1, int bypass) {

		double filtParmSampleRate = FFTConstaint.SAMPLE_RATE;
		double filtParmdB = gainDB;
		double a0 = 1.0;

		double filtParmFc = freq;
		double filtParmQ = q;

		double T;
		double h = Math.tan(FFTConstaint.PI * filtParmFc / filtParmSampleRate);

		// Normalized angular frequency in rad/sample; for example, fc at a quarter of the sample
		// rate gives k = π/2, so sin(k) = 1 and cos(k) = 0.
		double k = 2 * Math.PI * filtParmFc / filtParmSampleRate;

		double A;

		// Preset here because the bypass branch and the unknown-type branch only write a1 and a2,
		// and they still need a0 = 1.
		denominatorCoefs[0] = 1.0;

		if (bypass == 1) {
			numeratorCoefs[0] = 1.0;

			numeratorCoefs[1] = 0;
			numeratorCoefs[2] = 0;
			denominatorCoefs[1] = 0;
			denominatorCoefs[2] = 0;
		} else if (filterType == 1) { // peak
			// T = 10^(dB/40), so the response at ω = k works out to T² = 10^(dB/20). For 6 dB, T ≈
			// 1.4125 and T² ≈ 1.995, which is about +6 dB at the centre.
			T = Math.pow(10, filtParmdB / 40);
			double alpha = Math.sin(k) / (2 * filtParmQ);

			denominatorCoefs[0] = 1 + (alpha / T);
			denominatorCoefs[1] = -2 * (Math.cos(k));
			denominatorCoefs[2] = 1 - (alpha / T);

			numeratorCoefs[0] = (1 + alpha * T) * a0;
			numeratorCoefs[1] = -(2 * Math.cos(k)) * a0;
			numeratorCoefs[2] = (1 - alpha * T) * a0;
		} else if (filterType == 14) { // low-pass
			// A q of 0 selects a first-order section with a2 = b2 = 0; any other q gives a
			// second-order section.
			if (filtParmQ == 0) {
				denominatorCoefs[0] = Math.sin(k) + Math.cos(k) + 1;
				denominatorCoefs[1] = Math.sin(k) - Math.cos(k) - 1;
				denominatorCoefs[2] = 0.0;

				numeratorCoefs[0] = a0 * Math.sin(k);
				numeratorCoefs[1] = numeratorCoefs[0];
				numeratorCoefs[2] = 0;
			} else {
				// Here q multiplies sin(k); with k = π/2 and q = 1.414, alpha ≈ 0.707.
				double alpha = Math.sin(k) * filtParmQ / 2;
				denominatorCoefs[0] = 1 + alpha;
				denominatorCoefs[1] = -2 * Math.cos(k);
				denominatorCoefs[2] = 1 - alpha;

				numeratorCoefs[0] = (1 - Math.cos(k)) * a0 / 2;
				numeratorCoefs[1] = 2 * numeratorCoefs[0];
				numeratorCoefs[2] = numeratorCoefs[0];
			}
		} else if (filterType == 15) { // high-pass
			if (filtParmQ == 0) {
				denominatorCoefs[0] = Math.sin(k) + Math.cos(k) + 1;
				denominatorCoefs[1] = Math.sin(k) - Math.cos(k) - 1;
				denominatorCoefs[2] = 0.0;

				numeratorCoefs[0] = a0 * (1 + Math.cos(k));
				numeratorCoefs[1] = -numeratorCoefs[0];
				numeratorCoefs[2] = 0;
			} else {
				double alpha = Math.sin(k) * filtParmQ / 2;

				denominatorCoefs[0] = 1 + alpha;
				denominatorCoefs[1] = -2 * Math.cos(k);
				denominatorCoefs[2] = 1 - alpha;

				numeratorCoefs[0] = (1 + Math.cos(k)) * a0 / 2;
				numeratorCoefs[1] = -2 * numeratorCoefs[0];
				numeratorCoefs[2] = numeratorCoefs[0];
			}
		} else if (filterType == 16) {
			// The divisor reduces to 1/sin(π(dB+0.5)/q), so alpha = sin(k)·sin(π(dB+0.5)/q). With
			// q = 3 and dB = 0 this is sin(k)·sin(π/6) = 0.5·sin(k).
			double alpha = Math.sin(k) / (1.0 / (Math.sin(Math.PI / filtParmQ * (filtParmdB + 0.5)) * 2.0) * 2);

			denominatorCoefs[0] = 1 + alpha;
			denominatorCoefs[1] = -2 * Math.cos(k);
			denominatorCoefs[2] = 1 - alpha;

			// Gives the same numerator shape as the second-order branch of type 14: b0 = b2 = (1 −
			// cos k)/2 and b1 = 1 − cos k.
			numeratorCoefs[1] = (1 - Math.cos(k)) * a0;
			numeratorCoefs[0] = numeratorCoefs[1] / 2;
			numeratorCoefs[2] = numeratorCoefs[0];


		} else  if (filterType == 17) {
			double alpha = Math.sin(k) / (1.0 / (Math.sin(Math.PI / filtParmQ * (filtParmdB + 0.5)) * 2.0) * 2);

			denominatorCoefs[0] = 1 + alpha;
			denominatorCoefs[1] = -2 * Math.cos(k);
			denominatorCoefs[2] = 1 - alpha;

			// Gives the same numerator shape as the second-order branch of type 15: b0 = b2 = (1 +
			// cos k)/2 and b1 = −(1 + cos k).
			numeratorCoefs[1] = (-1 - Math.cos(k)) * a0;
			numeratorCoefs[0] = -numeratorCoefs[1] / 2;
			numeratorCoefs[2] = numeratorCoefs[0];
		} else if (filterType == 18) {
			// A dB of 0 takes the first-order path; the other path divides by dB, so zero must not
			// reach it.
			if (filtParmdB == 0) {
				T = Math.tan(k / 2);
				denominatorCoefs[0] = 1 + ((1 / filtParmQ) * T);
				denominatorCoefs[1] = -1 + ((1 / filtParmQ) * T);
				denominatorCoefs[2] = 0.0;

				numeratorCoefs[0] = ((1 / filtParmQ) * T);
				numeratorCoefs[1] = numeratorCoefs[0];
				numeratorCoefs[2] = 0.0;
			} else {
				T = Math.tan(k / 2);
				denominatorCoefs[0] = 1 + (T * filtParmQ / filtParmdB) + (1 / filtParmdB) * T * T;
				denominatorCoefs[1] = -2 * (1 - (1 / filtParmdB) * T * T);
				denominatorCoefs[2] = 1 - (T * filtParmQ / filtParmdB) + (1 / filtParmdB) * T * T;

				// The numerator is proportional to (1 + z^-1)², which places a double zero at z =
				// −1 (the Nyquist frequency).
				numeratorCoefs[0] = a0 * ((1 / filtParmdB) * T * T);
				numeratorCoefs[1] = 2 * numeratorCoefs[0];
				numeratorCoefs[2] = numeratorCoefs[0];
			}
		} else if (filterType == 19) {
			if (filtParmdB == 0) {
				// k is halved before the tangent, so T = tan(π·fc/fs), and the numerator uses cos
				// of the halved angle.
				k = k / 2;
				T = Math.tan(k);
				denominatorCoefs[0] = 1 + (T * filtParmQ);
				denominatorCoefs[1] = -1 + (T * filtParmQ);
				denominatorCoefs[2] = 0.0;

				numeratorCoefs[0] = (Math.cos(k) * a0);
				numeratorCoefs[1] = -numeratorCoefs[0];
				numeratorCoefs[2] = 0.0;
			} else {
				T = Math.tan(k / 2);
				denominatorCoefs[0] = 1 + (T * filtParmQ) + filtParmdB * T * T;
				denominatorCoefs[1] = -2 * (1 - filtParmdB * T * T);
				denominatorCoefs[2] = 1 - (T * filtParmQ) + filtParmdB * T * T;

				// The numerator 1 − 2z^-1 + z^-2 = (1 − z^-1)² is zero at z = 1, so this section
				// has zero gain at DC.
				numeratorCoefs[0] = a0;
				numeratorCoefs[1] = -2 * numeratorCoefs[0];
				numeratorCoefs[2] = numeratorCoefs[0];
			}
		} else if (filterType == 22) {

			// Alpha uses a fixed divisor, so q and dB have no effect. The numerator (alpha, 0,
			// −alpha) gives a response of magnitude 1 at ω = k.
			double alpha = Math.sin(k) / 8.64;
			denominatorCoefs[0] = 1 + alpha;
			denominatorCoefs[1] = -2 * Math.cos(k);
			denominatorCoefs[2] = 1 - alpha;


			numeratorCoefs[0] = alpha * a0;
			numeratorCoefs[1] = 0;
			numeratorCoefs[2] = -alpha * a0;

		} else if (filterType == 2) { // low shelf
			// Alpha is fixed at sin(k)/1.5, so q is ignored. The numerator and denominator sums
			// give a DC gain of A² = 10^(dB/20), the requested shelf level.
			double alpha = Math.sin(k) / 1.5;
			A = Math.pow(10.0, filtParmdB / 40);
			denominatorCoefs[0] = (A + 1) + (A - 1) * Math.cos(k) + 2 * Math.sqrt(A) * alpha;
			denominatorCoefs[1] = -2 * ((A - 1) + (A + 1) * Math.cos(k));
			denominatorCoefs[2] = (A + 1) + (A - 1) * Math.cos(k) - 2 * Math.sqrt(A) * alpha;

			numeratorCoefs[0] = A * ((A + 1) - (A - 1) * Math.cos(k) + 2 * Math.sqrt(A) * alpha) * a0;
			numeratorCoefs[1] = 2 * A * ((A - 1) - (A + 1) * Math.cos(k)) * a0;
			numeratorCoefs[2] = A * ((A + 1) - (A - 1) * Math.cos(k) - 2 * Math.sqrt(A) * alpha) * a0;

		} else if (filterType == 3) { // high shelf
			// Mirror of the low shelf: the alternating-sign sums b0 − b1 + b2 over a0 − a1 + a2
			// give A², so the requested dB applies at Nyquist.
			double alpha = Math.sin(k) / 1.5;
			A = Math.pow(10.0, filtParmdB / 40);
			denominatorCoefs[0] = (A + 1) - (A - 1) * Math.cos(k) + 2 * Math.sqrt(A) * alpha;
			denominatorCoefs[1] = 2 * ((A - 1) - (A + 1) * Math.cos(k));
			denominatorCoefs[2] = (A + 1) - (A - 1) * Math.cos(k) - 2 * Math.sqrt(A) * alpha;

			numeratorCoefs[0] = A * ((A + 1) + (A - 1) * Math.cos(k) + 2 * Math.sqrt(A) * alpha) * a0;
			numeratorCoefs[1] = -2 * A * ((A - 1) + (A + 1) * Math.cos(k)) * a0;
			numeratorCoefs[2] = A * ((A + 1) + (A - 1) * Math.cos(k) - 2 * Math.sqrt(A) * alpha) * a0;
		} else {
			numeratorCoefs[0] = 1;
			numeratorCoefs[1] = 0;
			numeratorCoefs[2] = 0;
			denominatorCoefs[1] = 0;
			denominatorCoefs[2] = 0;

			return false;
		}
		return true;
	}

	//频率 db
	public double[] calculateEQ_FFT(double dbValue, double frequency, double q, int reg_eq_type, double reg_relativity, double reg_threshold) {

		// A new array on each call, so earlier results returned to callers are not overwritten.
		double GainOut[] = new double[FFTConstaint.NFFT];

		// reg_eq_type becomes the filter type code and bypass is 0. An unknown type silently
		// leaves the pass-through coefficients, because the boolean result is not checked.
		PeakShlv(dbValue, frequency, q, reg_eq_type, reg_relativity, reg_threshold, 0);

		int N = FFTConstaint.NFFT;

		for (int i = 0; i < N; i++) {
			// Point i sits at ω = π·SAMPLERATE^(i/N)/SAMPLERATE: π/SAMPLERATE at i = 0,
			// π/√SAMPLERATE at i = N/2, and approaching but never reaching π.
			angularFrequencies[i] = FFTConstaint.PI * Math.pow(10, Math.log10(FFTConstaint.SAMPLERATE) * i / N) / FFTConstaint.SAMPLERATE;
			sumb[i].X = numeratorCoefs[0];
			sumb[i].Y = 0.0;

			suma[i].X = denominatorCoefs[0];
			suma[i].Y = 0.0;

			int M = 3;

			// Adds b_m·e^(−jmω) for m = 1 and 2, so sumb ends as b0 + b1·e^(−jω) + b2·e^(−2jω);
			// the next loop builds suma from a the same way.
			for (int m = 1; m < M; m++) {
				temp[i].X = numeratorCoefs[m] * Math.cos(-((double) m) * angularFrequencies[i]);
				temp[i].Y = numeratorCoefs[m] * Math.sin(-((double) m) * angularFrequencies[i]);
				sumb[i] = addComplex(sumb[i], temp[i]);
			}

			M = 3;
			for (int m = 1; m < M; m++) {
				temp[i].X = denominatorCoefs[m] * Math.cos(-((double) m) * angularFrequencies[i]);
				temp[i].Y = denominatorCoefs[m] * Math.sin(-((double) m) * angularFrequencies[i]);
				suma[i] = addComplex(suma[i], temp[i]);
			}

			// −20·log10(|A|/|B|) equals 20·log10(|B|/|A|). For a bypassed section the ratio is 1
			// and the entry is −MatsterGain. If |B| is 0 the entry is −Infinity, and if both are 0
			// it is NaN.
			GainOut[i] = -20.0 * Math.log10(abss(suma[i]) / abss(sumb[i])) - MatsterGain;
		}
		return GainOut;
	}

	private void clearButterWorthAray() {

		// Only the first cENum rows are zeroed; rows 6 to 9 keep their values.
		for (int j = 0; j < cENum; j++) {
			for (int i = 0; i < FFTConstaint.NFFT; i++) {
				butterWorthAray[j][i] = 0.0;
			}
		}
		return;
	}

	public double[] calculateHLPF_FFT_Default() {
		// A peak section at 0 dB has identical numerator and denominator, so the curve is flat at
		// −MatsterGain whatever the frequency or q.
		return calculateEQ_FFT(DefaultHLGain, 19.7, DefaultQValue, 1, 0.0, 0.0);
	}

	public double[] calculateHLPF_FFT(int YDCOrderNum, int FilterType, double YHF) {

		// Per-section inputs for up to four cascaded sections: the base type code, q (a1), dB (b1)
		// and bypass flag. Unset entries stay 0 from allocation.
		int bypassYDC[] = new int[4];
		double a1[] = new double[4];
		double b1[] = new double[4];
		int testbypass1[] = new int[4];
		int fFilterType;

		fFilterType = getFilterWithType(FilterType);

		// Starts at all zeros; each calculateEQ_FFTAdd call adds one section's dB curve, which is
		// the dB response of the cascade.
		double mPOut1[] = new double[FFTConstaint.NFFT];

		switch (fFilterType) {
		case 0:

			// Type 10 matches no PeakShlv branch, so the section is pass-through and the curve is
			// flat at −MatsterGain. This case also covers any code getFilterWithType does not map.
			return calculateEQ_FFT(DefaultHLGain, YHF, DefaultQValue, 10, fCoefA1, fCoefB1);

		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:

			// Shifts codes 1–8 to rows 0–7 of the coefficient table.
			fFilterType = fFilterType - 1;

			// The type passed is 14 + 1 − YDCOrderNum: YDCOrderNum 1 gives 14 (low-pass) and 0
			// gives 15 (high-pass). Other values give other type codes.
			bypassYDC[0] = 14;
			bypassYDC[1] = 14;
			bypassYDC[2] = 14;
			bypassYDC[3] = 14;

			a1[0] = FFTConstaint.fButterWorthCoef[fFilterType][0];
			a1[1] = FFTConstaint.fButterWorthCoef[fFilterType][1];
			a1[2] = FFTConstaint.fButterWorthCoef[fFilterType][2];
			a1[3] = FFTConstaint.fButterWorthCoef[fFilterType][3];


			// Rows 0–1 run one section, 2–3 two, 4–5 three and 6–7 all four; bypassed sections add
			// 0 dB.
			testbypass1[0] = 0;
			if (fFilterType < 2) {
				testbypass1[1] = 1;
				testbypass1[2] = 1;
				testbypass1[3] = 1;

			} else if (fFilterType < 4) {
				testbypass1[1] = 0;
				testbypass1[2] = 1;
				testbypass1[3] = 1;

			} else if (fFilterType < 6) {
				testbypass1[1] = 0;
				testbypass1[2] = 0;
				testbypass1[3] = 1;

			} else {
				testbypass1[1] = 0;
				testbypass1[2] = 0;
				testbypass1[3] = 0;
			}
			// b1 is never set in this case, so every section gets dB 0; types 14 and 15 ignore dB
			// anyway.
			calculateEQ_FFTAdd(mPOut1, b1[0], YHF, a1[0], bypassYDC[0] + 1 - YDCOrderNum, fCoefA1, fCoefB1, testbypass1[0]);
			calculateEQ_FFTAdd(mPOut1, b1[1], YHF, a1[1], bypassYDC[1] + 1 - YDCOrderNum, fCoefA1, fCoefB1, testbypass1[1]);
			calculateEQ_FFTAdd(mPOut1, b1[2], YHF, a1[2], bypassYDC[2] + 1 - YDCOrderNum, fCoefA1, fCoefB1, testbypass1[2]);
			calculateEQ_FFTAdd(mPOut1, b1[3], YHF, a1[3], bypassYDC[3] + 1 - YDCOrderNum, fCoefA1, fCoefB1, testbypass1[3]);

			break;

		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:

			fFilterType = fFilterType - 9;


			// The type passed is 19 − YDCOrderNum: 18 for YDCOrderNum 1 and 19 for YDCOrderNum 0.
			bypassYDC[0] = 18;
			bypassYDC[1] = 18;
			bypassYDC[2] = 18;
			bypassYDC[3] = 18;

			a1[0] = FFTConstaint.fBesselCoefA[fFilterType][0];
			a1[1] = FFTConstaint.fBesselCoefA[fFilterType][1];
			a1[2] = FFTConstaint.fBesselCoefA[fFilterType][2];
			a1[3] = FFTConstaint.fBesselCoefA[fFilterType][3];

			// The B row is passed as the dB argument, which selects the first-order path of types
			// 18 and 19 when it is 0.
			b1[0] = FFTConstaint.fBesselCoefB[fFilterType][0];
			b1[1] = FFTConstaint.fBesselCoefB[fFilterType][1];
			b1[2] = FFTConstaint.fBesselCoefB[fFilterType][2];
			b1[3] = FFTConstaint.fBesselCoefB[fFilterType][3];


			testbypass1[0] = 0;
			if (fFilterType < 2) {
				testbypass1[1] = 1;
				testbypass1[2] = 1;
				testbypass1[3] = 1;

			} else if (fFilterType < 4) {
				testbypass1[1] = 0;
				testbypass1[2] = 1;
				testbypass1[3] = 1;

			} else if (fFilterType < 6) {
				testbypass1[1] = 0;
				testbypass1[2] = 0;
				testbypass1[3] = 1;

			} else {
				testbypass1[1] = 0;
				testbypass1[2] = 0;
				testbypass1[3] = 0;
			}
			calculateEQ_FFTAdd(mPOut1, b1[0], YHF, a1[0], bypassYDC[0] + 1 - YDCOrderNum, fCoefA1, fCoefB1, testbypass1[0]);
			calculateEQ_FFTAdd(mPOut1, b1[1], YHF, a1[1], bypassYDC[1] + 1 - YDCOrderNum, fCoefA1, fCoefB1, testbypass1[1]);
			calculateEQ_FFTAdd(mPOut1, b1[2], YHF, a1[2], bypassYDC[2] + 1 - YDCOrderNum, fCoefA1, fCoefB1, testbypass1[2]);
			calculateEQ_FFTAdd(mPOut1, b1[3], YHF, a1[3], bypassYDC[3] + 1 - YDCOrderNum, fCoefA1, fCoefB1, testbypass1[3]);
			break;

		case 17:
		case 18:

			testbypass1[0] = 0;
			testbypass1[1] = 0;

			// Only the first two sections run; the last two are bypassed.
			testbypass1[2] = 1;
			testbypass1[3] = 1;

			bypassYDC[0] = 14;
			bypassYDC[1] = 14;

			// Code 17 gives q = 0, so both sections are first-order; code 18 gives q = √2, so both
			// are second-order.
			a1[0] = Math.sqrt(2.0) * (fFilterType - 17);
			a1[1] = a1[0];

			calculateEQ_FFTAdd(mPOut1, b1[0], YHF, a1[0], bypassYDC[0] + 1 - YDCOrderNum, fCoefA1, fCoefB1, testbypass1[0]);
			calculateEQ_FFTAdd(mPOut1, b1[1], YHF, a1[1], bypassYDC[1] + 1 - YDCOrderNum, fCoefA1, fCoefB1, testbypass1[1]);
			calculateEQ_FFTAdd(mPOut1, b1[2], YHF, a1[2], bypassYDC[2] + 1 - YDCOrderNum, fCoefA1, fCoefB1, testbypass1[2]);
			calculateEQ_FFTAdd(mPOut1, b1[3], YHF, a1[3], bypassYDC[3] + 1 - YDCOrderNum, fCoefA1, fCoefB1, testbypass1[3]);
			break;

		case 19:

			testbypass1[0] = 0;
			testbypass1[1] = 0;
			testbypass1[2] = 0;
			testbypass1[3] = 0;

			// Sections 0 and 2 use base 16 (types 16 and 17), and sections 1 and 3 use base 14
			// (first-order types 14 and 15, since their q is 0).
			bypassYDC[0] = 16;
			bypassYDC[2] = 16;
			bypassYDC[3] = 14;
			bypassYDC[1] = 14;

			a1[3] = 0;
			a1[1] = 0;
			// With q = 3 and dB = 0, the type 16/17 alpha is sin(k)·sin(π/6) = 0.5·sin(k).
			a1[0] = 3;
			a1[2] = 3;

			b1[2] = 0;
			b1[0] = 0;

			calculateEQ_FFTAdd(mPOut1, b1[0], YHF, a1[0], bypassYDC[0] + 1 - YDCOrderNum, fCoefA1, fCoefB1, testbypass1[0]);
			calculateEQ_FFTAdd(mPOut1, b1[1], YHF, a1[1], bypassYDC[1] + 1 - YDCOrderNum, fCoefA1, fCoefB1, testbypass1[1]);
			calculateEQ_FFTAdd(mPOut1, b1[2], YHF, a1[2], bypassYDC[2] + 1 - YDCOrderNum, fCoefA1, fCoefB1, testbypass1[2]);
			calculateEQ_FFTAdd(mPOut1, b1[3], YHF, a1[3], bypassYDC[3] + 1 - YDCOrderNum, fCoefA1, fCoefB1, testbypass1[3]);
			break;

		default:


			testbypass1[0] = 0;
			testbypass1[1] = 0;
			testbypass1[2] = 0;
			testbypass1[3] = 0;

			// Reached only for code 20, the one mapped value not listed above. All four sections
			// use types 16 and 17.
			bypassYDC[0] = 16;
			bypassYDC[2] = 16;
			bypassYDC[3] = 16;
			bypassYDC[1] = 16;

			// With q = 4, dB = 0 gives alpha = sin(k)·sin(π/8) and dB = 1 gives alpha =
			// sin(k)·sin(3π/8).
			a1[3] = 4;
			a1[1] = 4;
			a1[0] = 4;
			a1[2] = 4;

			b1[2] = 1;
			b1[3] = 1;
			b1[1] = 0;
			b1[0] = 0;

			calculateEQ_FFTAdd(mPOut1, b1[0], YHF, a1[0], bypassYDC[0] + 1 - YDCOrderNum, fCoefA1, fCoefB1, testbypass1[0]);
			calculateEQ_FFTAdd(mPOut1, b1[1], YHF, a1[1], bypassYDC[1] + 1 - YDCOrderNum, fCoefA1, fCoefB1, testbypass1[1]);
			calculateEQ_FFTAdd(mPOut1, b1[2], YHF, a1[2], bypassYDC[2] + 1 - YDCOrderNum, fCoefA1, fCoefB1, testbypass1[2]);
			calculateEQ_FFTAdd(mPOut1, b1[3], YHF, a1[3], bypassYDC[3] + 1 - YDCOrderNum, fCoefA1, fCoefB1, testbypass1[3]);
			return mPOut1;
		}

		return mPOut1;
	}

	//频率 db + add
	public void calculateEQ_FFTAdd(double[] spectrumOut, double dbValue, double frequency, double q, int reg_eq_type, double reg_relativity, double reg_threshold, int bypass) {

		// Aliases the caller's array, so results accumulate in place. The caller must pass at
		// least NFFT entries, zeroed before the first section.
		double GainOut[] = spectrumOut;

		// When bypass is 1, the section is unity (b = a = 1, 0, 0) and adds 0 dB at every point.
		PeakShlv(dbValue, frequency, q, reg_eq_type, reg_relativity, reg_threshold, bypass);

		int N = FFTConstaint.NFFT;

		for (int i = 0; i < N; i++) {
			angularFrequencies[i] = FFTConstaint.PI * Math.pow(10, Math.log10(FFTConstaint.SAMPLERATE) * i / N) / FFTConstaint.SAMPLERATE;
			sumb[i].X = numeratorCoefs[0];
			sumb[i].Y = 0.0;

			suma[i].X = denominatorCoefs[0];
			suma[i].Y = 0.0;

			int M = 3;

			for (int m = 1; m < M; m++) {
				temp[i].X = numeratorCoefs[m] * Math.cos(-((double) m) * angularFrequencies[i]);
				temp[i].Y = numeratorCoefs[m] * Math.sin(-((double) m) * angularFrequencies[i]);
				sumb[i] = addComplex(sumb[i], temp[i]);
			}

			M = 3;
			for (int m = 1; m < M; m++) {
				temp[i].X = denominatorCoefs[m] * Math.cos(-((double) m) * angularFrequencies[i]);
				temp[i].Y = denominatorCoefs[m] * Math.sin(-((double) m) * angularFrequencies[i]);
				suma[i] = addComplex(suma[i], temp[i]);
			}
			// Adds this section's dB onto the existing value instead of assigning it, and
			// MatsterGain is not applied here.
			GainOut[i] += -20.0 * Math.log10(abss(suma[i]) / abss(sumb[i]));
		}
	}

	/**
	 * Maps user codes 1–20 to internal codes. Codes 1–8 are table rows for the first family, 9–16
	 * rows for the second, and 17–20 select the fixed layouts in calculateHLPF_FFT.
	 */
	public static int getFilterWithType(int fUserVale) {
		int retValue = 0;

		switch (fUserVale) {
		case 1:
			retValue = 1;
			break;
		case 2:
			retValue = 9;
			break;
		case 3:
			retValue = 2;
			break;
		case 4:
			retValue = 10;
			break;
		case 5:
			retValue = 17;
			break;
		case 6:
			retValue = 3;
			break;
		case 7:
			retValue = 11;
			break;
		case 8:
			retValue = 4;
			break;
		case 9:
			retValue = 12;
			break;
		case 10:
			retValue = 18;
			break;
		case 11:
			retValue = 5;
			break;
		case 12:
			retValue = 13;
			break;
		case 13:
			retValue = 6;
			break;
		case 14:
			retValue = 14;
			break;
		case 15:
			retValue = 19;
			break;
		case 16:
			retValue = 7;
			break;
		case 17:
			retValue = 15;
			break;
		case 18:
			retValue = 8;
			break;
		case 19:
			retValue = 16;
			break;
		case 20:
			retValue = 20;
			break;
		}
		// Any code outside 1–20 returns 0, which calculateHLPF_FFT turns into a flat curve.
		return retValue;
	}

}
