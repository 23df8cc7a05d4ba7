/*
 * Decimal floating-point arithmetic in which each value is a signed digit sequence times a power
 * of ten, plus a kind marking it finite, NaN, +Inf or -Inf. add, multiply and divide settle the
 * non-finite kinds first, then work on aligned digit sequences and round to 18 significant digits
 * through limitPrecision, which also turns exponents beyond ±1000 into infinity or zero. The
 * elementary functions build on these: exp and ln reduce their argument and sum series, sin
 * removes whole turns, atan and sqrt use Newton iteration, and the inverse and hyperbolic
 * functions are identities over them. Most operations work on copies and return new objects, but a
 * few hand out the shared constants declared at the end.
 */
package unnamed;

public final class DecimalNumber2
{

	  /**
	   * Starts as finite zero: no digits, exponent 0, kind 0.
	   */
	  public DecimalNumber2() { resetToZero(); }
	  
	  /**
	   * Builds a new DecimalNumber from the source digits, so abs, negate and the sign flips in
	   * asin, atan and sin change the copy's sign flag, not the source's.
	   */
	  public DecimalNumber2(DecimalNumber2 source)
	  {
	    digits = new DecimalNumber(source.digits);
	    exponent = source.exponent;
	    kind = source.kind;
	  }
	  
	  
	
	public DecimalNumber2(long value)
	{
		resetToZero();
		digits.setValue(value);
	}
	
	/**
	 * Accepts "NaN", "+Inf", "-Inf", or a mantissa with an optional point and an e or E exponent;
	 * see parseFrom.
	 */
	public DecimalNumber2(String text)
	{
		resetToZero();
		parseFrom(text);
	}
	
	/**
	 * Only the digit sign is cleared; the kind is copied as it is.
	 */
	public final DecimalNumber2 abs()
	{
		DecimalNumber2 result = new DecimalNumber2(this);
		result.digits.negative = false;
		return result;
	}
	
	/**
	 * A NaN operand, or +Inf with -Inf, gives NaN; otherwise any infinite operand decides the
	 * kind. Finite operands are aligned to one exponent, added as digit sequences and rounded to
	 * 18 significant digits.
	 */
	public final DecimalNumber2 add(DecimalNumber2 other)
	{
		DecimalNumber2 result = new DecimalNumber2();
		
		if ((kind == 1) || (other.kind == 1) || ((kind == 2) && (other.kind == 3)) || ((kind == 3) && (other.kind == 2)))
		{
			result.kind = 1;
		}
		else if ((kind == 2) || (other.kind == 2))
		{
			result.kind = 2;
		}
		else if ((kind == 3) || (other.kind == 3))
		{
			result.kind = 3;
		}
		else
		{
			int gap = Math.abs(exponent - other.exponent);
			// With exponents 38 or more apart, the operand with the smaller exponent is dropped
			// and a copy of the other is returned unrounded, so 1e50 + 7 gives 1e50.
			if (gap >= 38)
			{
				if (exponent > other.exponent)
				{
					result.digits = new DecimalNumber(digits);
					result.exponent = exponent;
				}
				else
				{
					result.digits = new DecimalNumber(other.digits);
					result.exponent = other.exponent;
				}
			}
			else
			{
				DecimalNumber aligned = digits;
				DecimalNumber otherAligned = other.digits;
				// The other operand's exponent is right when it is the smaller one or both are
				// equal.
				result.exponent = other.exponent;
				// Aligns to the smaller exponent by appending gap zeros to the operand with the
				// larger one; 12e2 + 5e0 becomes 1200 + 5 with exponent 0.
				if (exponent > other.exponent) {
					aligned = digits.appendZeros(gap);
				}
		        if(other.exponent > exponent)
		        {
		          otherAligned = other.digits.appendZeros(gap);
		          result.exponent = exponent;
		        }
				
				// The digit sum can grow past 18 digits; limitPrecision rounds it back.
				result.digits = aligned.add(otherAligned);
				result.limitPrecision();
			}
		}
		return result;
	}

	/**
	 * acos(x) = π/2 − asin(x), written as asin(−x) + π/2 because asin is odd; for x = 1, asin(−1)
	 * = −π/2 and the result is 0.
	 */
	private DecimalNumber2 acos()
	  {
	    return negate().asin().add(HALF_PI);
	  }
	
	/**
	 * Radians over π times scale, as in asinScaled; a scale of 200 gives grads.
	 */
	public final DecimalNumber2 acosScaled(DecimalNumber2 scale)
	{
		return acos().divide(PI).multiply(scale);
	}
	
	/**
	 * ln(x + √(x−1)·√(x+1)), which equals ln(x + √(x²−1)); for x below 1 the first square root is
	 * NaN.
	 */
	public final DecimalNumber2 acosh()
	  {
	    DecimalNumber2 minusOne = subtract(ONE);
	    DecimalNumber2 plusOne = add(ONE);
	    return add(minusOne.sqrt().multiply(plusOne.sqrt())).ln();
	  }
	
	 /**
	  * Works on |x| and restores the sign at the end. |x| equal to 1 returns π/2 directly, since
	  * the atan formula would divide by zero there.
	  */
	 private DecimalNumber2 asin()
	  {
		 DecimalNumber2 x = new DecimalNumber2(this);
	    boolean negative = false;
	    if (x.digits.negative)
	    {
	      x.digits.negative = false;
	      negative = true;
	    }
	    DecimalNumber2 offset = x.subtract(ONE);
	    // A copy rather than HALF_PI itself, because the sign flip below would otherwise change
	    // the shared constant.
	    DecimalNumber2 result = new DecimalNumber2(HALF_PI);
	    if (!offset.isZero())
	    {
	      if (!offset.digits.negative)
	      {
	        // argument outside [-1, 1]
	        result = new DecimalNumber2();
	        result.kind = 1;
	      }
	      else
	      {
	        // asin(x) = atan(x / sqrt(1 - x^2))
	        result = x.divide(ONE.subtract(x.multiply(x)).sqrt()).atan();
	      }
	    }
	    // For x = −0.5 the formula gives about 0.5236 for 0.5, and the flip yields −0.5236.
	    if (negative) {
	      result.digits.negative = (!result.digits.negative);
	    }
	    return result;
	  }
	
	/**
	 * Returns the angle as a fraction of pi times scale; a scale of 180 yields
	 * degrees, so asin of 1 scaled by 180 gives 90.
	 */
	public final DecimalNumber2 asinScaled(DecimalNumber2 scale)
	{
		return asin().divide(PI).multiply(scale);
	}
	
	public final DecimalNumber2 asinh()
	  {
	    // ln(x + √(x²+1)); x = 0 gives ln 1 = 0.
	    return add(multiply(this).add(ONE).sqrt()).ln();
	  }
	
	/**
	 * Reduces to 0 ≤ x ≤ 1 through symmetry and the reciprocal identity, solves tan(y) = x by
	 * Newton steps from y = x, then undoes both reductions.
	 */
	private DecimalNumber2 atan()
	  {
	    DecimalNumber2 x = new DecimalNumber2(this);
	    boolean negative = false;
	    if (x.digits.negative)
	    {
	      x.digits.negative = false;
	      negative = true;
	    }
	    boolean inverted = false;
	    // x − 1 not negative means x ≥ 1, so x = 1 is also inverted and gives π/2 − atan(1).
	    if (!x.subtract(ONE).digits.negative)
	    {
	      // for x >= 1 use atan(x) = pi/2 - atan(1/x)
	      inverted = true;
	      x = ONE.divide(x);
	    }
	    DecimalNumber2 y = x;
	    // Newton iteration on tan(y) = x
	    for (int step = 1; step < 18; step++)
	    {
	      DecimalNumber2 tanY = y.tan();
	      // Newton step y − (tan y − x)/(1 + tan² y), since the derivative of tan is 1 + tan². At
	      // most 17 steps run; the loop stops once a step no longer changes the 18-digit value or
	      // is not finite, and then the last finite y is kept.
	      DecimalNumber2 next = y.subtract(tanY.subtract(x).divide(ONE.add(tanY.multiply(tanY))));
	      if ((next.subtract(y).isZero()) || (next.kind != 0)) {
	        break;
	      }
	      y = next;
	    }
	    if (inverted) {
	      // For x = 4 the loop solved atan(0.25) ≈ 0.2450, so the result is 1.5708 − 0.2450 =
	      // 1.3258.
	      y = HALF_PI.subtract(y);
	    }
	    if (negative) {
	      y.digits.negative = (!y.digits.negative);
	    }
	    return y;
	  }
	
	public final DecimalNumber2 atanScaled(DecimalNumber2 scale)
	{
		// atan(1) with scale 180 gives 45.
		return atan().divide(PI).multiply(scale);
	}
	
	public final DecimalNumber2 atanh()
	  {
	    // ½·ln((1+x)/(1−x)); x = 0.5 gives ln(3)/2 ≈ 0.5493.
	    DecimalNumber2 ratio = ONE.add(this).divide(ONE.subtract(this));
	    return ratio.ln().divide(TWO);
	  }
	
	/**
	 * Brings both to the lower exponent, then orders the signed digit sequences; a NaN or infinite
	 * operand throws ParseException.
	 */
	public final int compareTo(DecimalNumber2 other) throws ParseException
	  {
		  // Works on copies so normalize changes neither operand. For 12e1 against 1200e-1 both
		  // normalize to 12e1, lowest is 1, and the sequences 12 and 12 compare equal.
		  DecimalNumber2 left = new DecimalNumber2(this);
	    DecimalNumber2 right = new DecimalNumber2(other);
	    left.normalize();
	    right.normalize();
	    int lowest = Math.min(left.exponent, right.exponent);
	    if ((left.kind == 0) && (right.kind == 0)) {
	      // Each sequence gets zeros equal to its exponent minus the lowest, so 5e2 against 3e0
	      // compares 500 with 3.
	      return left.digits.appendZeros(left.exponent - lowest).compare(right.digits.appendZeros(right.exponent - lowest));
	    }
	    throw new ParseException("Can compare only numbers.");
}
	
	 private DecimalNumber2 cos()
	  {
	    // cos(x) = sin(x + π/2).
	    return add(HALF_PI).sin();
	  }
	
	public final DecimalNumber2 cosPiRatio(DecimalNumber2 n)
	  {
	    // cos(x·π/n); with n = 180 the receiver counts degrees, so 60 gives 0.5.
	    return multiply(PI).divide(n).cos();
	  }
	
	public final DecimalNumber2 cosh()
	  {
	    // (eˣ + e⁻ˣ)/2, with −x formed as 0 − x.
	    return exp().add(ZERO.subtract(this).exp()).divide(TWO);
	  }

	public final DecimalNumber2 divide(DecimalNumber2 other)
	{
		DecimalNumber2 result = new DecimalNumber2();
		// NaN for a NaN operand, 0/0, or an infinity over an infinity.
		if ((kind == 1) || (other.kind == 1) || ((isZero()) && (other.isZero())) || (((kind == 2) || (kind == 3)) && ((other.kind == 2) || (other.kind == 3)))) {
	      result.kind = 1;
	    } else if (((kind == 2) && (!other.digits.negative)) || ((kind == 3) && (other.digits.negative))) {
	      result.kind = 2;
	    } else if (((kind == 3) && (!other.digits.negative)) || ((kind == 2) && (other.digits.negative))) {
	      result.kind = 3;
	    } else if ((other.kind == 2) || (other.kind == 3)) {
	      // a finite number divided by infinity stays zero
	    } else if (other.isZero()) {
	      // A nonzero finite value over zero gives an infinity signed like the numerator, so 5/0
	      // gives +Inf.
	      result.kind = (digits.negative ? 3 : 2);
	    } else
	    {
	      int difference = exponent - other.exponent;
	      result.exponent = difference;
	      DecimalNumber dividend = new DecimalNumber(digits);
	      DecimalNumber divisor = new DecimalNumber(other.digits);
	      dividend.trim();
	      divisor.trim();
	      // Padding gives the dividend at least 19 more digits than the divisor, so the quotient
	      // has at least 19 digits, one more than limitPrecision keeps; each appended zero lowers
	      // the exponent by one. For 1/3 the padding is 19, giving 10^19 / 3 = 3333333333333333333
	      // with exponent −19.
	      if (dividend.length < 19 + divisor.length)
	      {
	        int padding = 19 + divisor.length - dividend.length;
	        dividend = dividend.appendZeros(padding);
	        result.exponent -= padding;
	      }
	      
	      result.digits = dividend.divide(divisor);
	      
	      // For 1/3 this drops the lowest 3 and leaves 333333333333333333e-18. For 6/3 the
	      // quotient 2 followed by 19 zeros is cut to 18 digits at exponent −17, and
	      // trimZerosUpTo(0) strips the zeros back to 2e0.
	      result.limitPrecision();
	      // Trailing zeros go only down to the plain exponent difference, so an exact quotient
	      // keeps no zeros in its fraction.
	      if (result.exponent < difference) {
	        result.trimZerosUpTo(difference);
	      }
	      // After this the exponent is never above the plain exponent difference.
	      if (result.exponent > difference)
	      {
	        // This case arises when the dividend was long enough to need no padding and
	        // limitPrecision then raised the exponent.
	        result.digits = result.digits.appendZeros(result.exponent - difference);
	        result.exponent -= result.exponent - difference;
	      }
	    }
	    return result;
	}
	
	private boolean isSameAs(DecimalNumber2 other) throws ParseException
	  {
	    // Equality through compareTo, so a NaN or infinity on either side throws ParseException
	    // instead of answering false.
	    return other.compareTo(this) == 0;
	  }
	
	public final DecimalNumber2 exp10() throws ParseException
	  {
	    // 10ˣ through pow: an integer x by repeated multiplication, a fractional one through exp
	    // and ln.
	    return TEN.pow(this);
	  }
	
	/**
	 * Splits x as l·ln 10 + rest, so eˣ = e^rest · 10^l and the series only sees rest. For x = 5,
	 * l = 2, rest ≈ 0.39483, the series gives about 1.48413, and raising the exponent by 2 yields
	 * about 148.413.
	 */
	public final DecimalNumber2 exp()
	{
		long l = divide(LN_TEN).truncatedLong();
		// l of 0 means x / ln 10 has no integer part, so the series runs on x itself.
		if (l == 0L) {
			return expSeries();
		}
		DecimalNumber2 rest = subtract(new DecimalNumber2(l).multiply(LN_TEN));
		DecimalNumber2 result = rest.expSeries();
		// Adding l to the exponent multiplies by 10^l without touching the digits.
		result.exponent += (int)l;
		return result;
	}
	
	/**
	 * Rounds, half up, to at most the given places after the decimal point; maxExponent is the
	 * exponent bound passed to roundToDigits. 3.14159 with 2 places gives 3.14, and 0.00123 with 3
	 * places gives 0.001.
	 */
	public final DecimalNumber2 floorToDigits(int places, int maxExponent)
	  {
	    DecimalNumber2 result = new DecimalNumber2(this);
	    if (result.kind == 0)
	    {
	      result.normalize();
	      // 314159e-5 has 1 integer digit and 5 fraction digits.
	      int intDigits = result.exponent + result.digits.length >= 0 ? result.exponent + result.digits.length : 0;
	      int fractionDigits = result.digits.length > intDigits ? result.digits.length - intDigits : 0;
	      // zeros between the decimal point and the first significant digit
	      int leadingZeros = (intDigits != 0) && (fractionDigits >= -result.exponent) ? 0 : -result.exponent - fractionDigits;
	      // More zeros after the point than places allowed leaves nothing: 0.0001 is 1e-4 with 3
	      // leading zeros, so 2 places give ZERO.
	      if (leadingZeros > places)
	      {
	        result = ZERO;
	      }
	      else if (fractionDigits + leadingZeros > places)
	      {
	        // Keeps intDigits + places − leadingZeros significant digits; for 3.14159 with 2
	        // places that is 2 + 1 − 0 = 3, so 314159e-5 rounds to 314e-2.
	        result = roundToDigits(places + intDigits - leadingZeros, maxExponent);
	      }
	    }
	    result.normalize();
	    return result;
	  }
	
	public final DecimalNumber2 fractionalPart()
	  {
	    DecimalNumber2 value = new DecimalNumber2(this);
	    value.normalize();
	    int intDigits = value.exponent + value.digits.length >= 0 ? value.exponent + value.digits.length : 0;
	    int fractionDigits = value.digits.length > intDigits ? value.digits.length - intDigits : 0;
	    // 12.75 gives 12.75 − 12 = 0.75; the integer part comes from truncate, which goes through
	    // a long.
	    return fractionDigits <= 0 ? ZERO : intDigits <= 0 ? value : value.subtract(value.truncate());
	  }
	
	public final int exponentOfMagnitude()
	  {
	    // For 12345e-2 (123.45) this is 3 and for 5e-2 (0.05) it is −1; digits are not trimmed
	    // first.
	    return kind == 0 ? exponent + digits.length : 0;
	  }
	
	public final long longValue() throws ParseException
	  {
	    // Returns the digit sequence without applying the exponent, so 12e1 gives 12;
	    // exponentValue supplies the matching power of ten.
	    if (kind == 0) {
	      return digits.toLong();
	    }
	    throw new ParseException("Not a finite number.");
	  }
	
	public final int exponentValue() throws ParseException
	  {
	    if (kind == 0) {
	      return exponent;
	    }
	    throw new ParseException("Not a finite number.");
	  }
	
	public final int precision() throws ParseException
	  {
	    if (kind == 0)
	    {
	      // Trims this object's own digits in place before counting; NaN reports 0 and infinities
	      // throw.
	      digits.trim();
	      return digits.length;
	    }
	    if (kind == 1) {
	      return 0;
	    }
	    throw new ParseException("Not a finite number.");
	  }
	
	public final DecimalNumber2 truncate()
	  {
	    DecimalNumber2 value = new DecimalNumber2(this);
	    value.normalize();
	    int intDigits = value.exponent + value.digits.length >= 0 ? value.exponent + value.digits.length : 0;
	    int fractionDigits = value.digits.length > intDigits ? value.digits.length - intDigits : 0;
	    // 123.45 becomes 123 by rebuilding from truncatedLong, so the integer part must fit a
	    // long.
	    return intDigits <= 0 ? ZERO : fractionDigits <= 0 ? value : new DecimalNumber2(value.truncatedLong());
	}
	
	public final boolean isFinite()
	  {
	    return kind == 0;
	  }
	
	public final boolean isInteger()
	  {
	    DecimalNumber2 value = new DecimalNumber2(this);
	    value.normalize();
	    int intDigits = value.exponent + value.digits.length >= 0 ? value.exponent + value.digits.length : 0;
	    // After normalize, 1200 is 12e2 with 4 integer digits against 2 stored, so true; 1.5 is
	    // 15e-1 with 1 against 2, so false.
	    return value.digits.length <= intDigits;
	  }
	
	public final boolean isNaN()
	  {
	    return kind == 1;
	  }
	
	public final boolean isNegative()
	  {
	    // -Inf carries its sign in the kind, finite values in the digit sign.
	    return (kind == 3) || (digits.negative);
	  }
	
	public final boolean isZero()
    {
      return (kind == 0) && (digits.length == 0);
    }
    
    public final DecimalNumber2 log10()
    {
      // ln 1000 / ln 10 ≈ 6.9078 / 2.3026 = 3.
      return new DecimalNumber2(ln().divide(LN_TEN));
    }
    
    /**
     * Zero gives -Inf and a negative value NaN. A positive value is moved into (0, 1] with ln(1/x)
     * = −ln x, multiplied by powers of e into [1/e², 1], and its ln is the series there minus the
     * count of factors.
     */
    public final DecimalNumber2 ln()
    {
      DecimalNumber2 result = new DecimalNumber2();
      if (isZero())
      {
        result.kind = 3;
      }
      else if (!digits.negative)
      {
        DecimalNumber2 x = new DecimalNumber2(this);
        boolean inverted = false;
        // x = 1 is also inverted; 1/1 is 1 and the final flip leaves ln 1 = 0.
        if (!x.subtract(ONE).digits.negative)
        {
          inverted = true;
          x = ONE.divide(x);
        }
        // find a power of two j with x * E^j no longer below 1/E
        DecimalNumber2 power = E;
        int j = 1;
        // The probe is x times the power just squared; for x = 0.01 the probes 0.01 and 0.0739
        // stay below 1/e ≈ 0.3679 and 0.546 does not, so j ends at 4.
        for (DecimalNumber2 probe = x; probe.subtract(INV_E).digits.negative; probe = x.multiply(power))
        {
          j *= 2;
          power = power.multiply(power);
        }
        int i = 0;
        DecimalNumber2 scaled = x;
        // Halving j runs a binary search: each pass multiplies by eʲ while the value stays below
        // 1/e, so scaled ends at the largest x·eⁱ below 1/e, or at x when x is already at least
        // 1/e.
        while ((j /= 2) >= 1)
        {
          int k = 1;
          DecimalNumber2 step = E;
          // Builds eʲ by squaring from E; j is a power of two, so k reaches it exactly.
          while (k != j)
          {
            k *= 2;
            step = step.multiply(step);
          }
          int lastI = i;
          DecimalNumber2 lastScaled = scaled;
          while (scaled.subtract(INV_E).digits.negative)
          {
            lastI = i;
            lastScaled = scaled;
            scaled = scaled.multiply(step);
            i += j;
          }
          // When the loop ran, its last multiplication crossed 1/e, so the value before it and its
          // count are restored. For x = 0.01, the j = 2 pass keeps 0.0739 with i = 2 and the j = 1
          // pass keeps 0.2009 with i = 3.
          scaled = lastScaled;
          i = lastI;
        }
        // For 0.01 this is ln(0.2009) − 3 ≈ −1.6052 − 3 = −4.6052.
        result = scaled.lnSeries().subtract(new DecimalNumber2(i));
        if (inverted) {
          result.digits.negative = (!result.digits.negative);
        }
        return result;
      }
      else
      {
        result.kind = 1;
      }
      return result;
    }
    
    public final DecimalNumber2 multiply(DecimalNumber2 other)
      {
        DecimalNumber2 result = new DecimalNumber2();
        // Two infinities give +Inf when their kinds match and -Inf otherwise; an infinity with a
        // finite value takes its sign from that value's digit sign.
        if ((kind != 1) && (other.kind != 1))
        {
          if (((kind == 2) && (other.kind == 2)) || ((kind == 3) && (other.kind == 3))) {
            result.kind = 2;
          } else if (((kind == 2) && (other.kind == 3)) || ((kind == 3) && (other.kind == 2))) {
            result.kind = 3;
          } else if (((kind == 3) && (!other.digits.negative)) || ((kind == 2) && (other.digits.negative)) || (((other.kind == 3) && (!digits.negative)) || ((other.kind == 2) && (digits.negative)))) {
            result.kind = 3;
          } else if (((kind == 2) && (!other.digits.negative)) || ((kind == 3) && (other.digits.negative)) || (((other.kind == 2) && (!digits.negative)) || ((other.kind == 3) && (digits.negative)))) {
            result.kind = 2;
          } else {
            // 25e-1 times 4e0 gives digits 100 with exponent −1, that is 10.0.
            result.digits = digits.multiply(other.digits);
            result.exponent = (exponent + other.exponent);
            result.limitPrecision();
          }
        }
        else
        {
          result.kind = 1;
        }
        return result;
      }
    
    public final DecimalNumber2 negate()
    {
      // The kind is copied, so an infinity keeps its kind; subtract swaps the infinite kinds
      // itself.
      DecimalNumber2 result = new DecimalNumber2(this);
      result.digits.negative = !result.digits.negative;
      return result;
    }
    
    
    /**
     * Moves trailing zero digits into the exponent while keeping at least one digit: 1200e-3
     * becomes 12e-1.
     */
    private void normalize()
    {
      if (kind == 0)
      {
        digits.trim();
        int count;
        for (count = digits.length; count > 1; count--)
        {
          if (digits.digits[0] != 0) {
            break;
          }
          digits = digits.dropLowDigits(1);
          exponent += 1;
        }
        // count reaches 0 only for an empty sequence, which gets exponent 0 so every zero
        // normalizes alike.
        if (count == 0) {
          exponent = 0;
        }
      }
    }
    
    /**
     * Like normalize, but stops once the exponent reaches minExponent.
     */
    private void trimZerosUpTo(int minExponent)
    {
      if (kind == 0)
      {
        digits.trim();
        int count;
        for (count = digits.length; count > 1; count--)
        {
          // With minExponent 0, 200e-2 becomes 2e0, while 250e-2 stops at 25e-1 because its lowest
          // digit is nonzero.
          if ((digits.digits[0] != 0) || (exponent >= minExponent)) {
            break;
          }
          digits = digits.dropLowDigits(1);
          exponent += 1;
        }
        if (count == 0) {
          exponent = 0;
        }
      }
    }
    
    public final DecimalNumber2 weightedCosPi(DecimalNumber2 angle, DecimalNumber2 n)
    {
      // this · cos(angle·π/n); 10 with angle 60 and n 180 gives 5.
      return angle.cosPiRatio(n).multiply(this);
    }
    
    public final DecimalNumber2 weightedSinPi(DecimalNumber2 angle, DecimalNumber2 n)
    {
      // this · sin(angle·π/n); 10 with angle 30 and n 180 gives 5.
      return angle.sinPiRatio(n).multiply(this);
    }
    
    public final DecimalNumber2 pow(DecimalNumber2 power) throws ParseException
      {
        DecimalNumber2 result;
        // A NaN or infinite power throws ParseException here, and so does such a base unless the
        // power is 1. Zero to the zero is NaN, zero to any other power 0 and one to any power 1,
        // returned as the shared constants themselves.
        if (power.isSameAs(ZERO))
        {
          result = isSameAs(ZERO) ? NAN : ONE;
        }
        else if (power.isSameAs(ONE))
        {
          result = new DecimalNumber2(this);
        }
        else if (isSameAs(ZERO))
        {
          result = ZERO;
        }
        else if (isSameAs(ONE))
        {
          result = ONE;
        }
        else if (power.isInteger())
        {
          // Multiplies |l| − 1 times and takes the reciprocal for negative l: 2 to the −3 is 2·2·2
          // = 8, then 1/8 = 0.125.
          long l = power.truncatedLong();
          boolean negative = l < 0L;
          result = this;
          for (int i = 1; i < (negative ? -l : l); i++) {
            result = result.multiply(this);
          }
          if (negative) {
            result = ONE.divide(result);
          }
        }
        else
        {
          // e^(p·ln x); 4 to the 0.5 is exp(0.5·1.3863) ≈ 2. A base whose integer part is negative
          // gives the shared NAN.
          result = truncatedLong() >= 0L ? power.multiply(ln()).exp() : NAN;
        }
        return result;
      }
    
    public final DecimalNumber2 hypot(DecimalNumber2 other)
    {
      // √(x² + y²); 3 and 4 give 5.
      return square().add(other.square()).sqrt();
    }
    
    /**
     * this is the denominator: the result is atanScaled of the quotient y /
     * this, turned by half the circle (scale) towards the numerator's side when
     * this is negative. A zero denominator gives a quarter circle signed by the numerator.
     */
    public final DecimalNumber2 atan2Scaled(DecimalNumber2 y, DecimalNumber2 scale)
    {
      DecimalNumber2 result;
      if (isZero()) {
        result = scale.divide(TWO);
        if (y.isNegative()) {
          result = result.negate();
        }
      } else {
        // For this = −1, y = 1 and scale 180, atanScaled(−1) is −45; the denominator is negative
        // and y is not, so 180 is added, giving 135.
        result = y.divide(this).atanScaled(scale);
        if (isNegative()) {
          result = y.isNegative() ? result.subtract(scale) : result.add(scale);
        }
      }
      return result;
    }
    
    public final DecimalNumber2 nthRoot(DecimalNumber2 n)
    {
      // e^(ln x / n); 8 with n = 3 gives exp(2.0794/3) ≈ 2, and a negative x gives NaN from ln.
      return ln().divide(n).exp();
    }
    
    /**
     * Keeps at most 18 significant digits, rounding half up on the highest dropped digit, then
     * maps exponents above 1000 to an infinity signed like the digits and below −1000 to zero.
     */
    private void limitPrecision()
    {
      if (kind == 0)
      {
        digits.trim();
        int count = digits.length;
        if (count > 18)
        {
          // digits[0] is the lowest digit, so index count-19 is the highest digit being dropped.
          boolean roundUp = digits.digits[count - 18 - 1] >= 5;
          // For 1234567890123456789 the dropped digit is 9, so 123456789012345678 becomes
          // 123456789012345679 and the exponent rises by 1.
          digits = digits.dropLowDigits(count - 18);
          exponent += count - 18;
          if (roundUp) {
            digits = digits.addInt(1);
            digits.trim();
          }
        }
        if (exponent > 1000) {
          kind = (digits.negative ? 3 : 2);
        }
        if (exponent < -1000)
        {
          digits = new DecimalNumber();
          exponent = 0;
        }
      }
    }
    
    /**
     * Same rounding as limitPrecision with a chosen digit count, maxExponent bounding the exponent
     * both ways, then normalized. For 2.71828 (271828e-5) and 3 digits, the dropped 828 starts
     * with 8, so the result is 272e-2.
     */
    public final DecimalNumber2 roundToDigits(int digitCount, int maxExponent)
      {
        DecimalNumber2 result = new DecimalNumber2(this);
        if (result.kind == 0)
        {
          result.digits.trim();
          int count = result.digits.length;
          if (count > digitCount)
          {
            boolean roundUp = result.digits.digits[count - digitCount - 1] >= 5;
            result.digits = result.digits.dropLowDigits(count - digitCount);
            result.exponent += count - digitCount;
            if (roundUp) {
              result.digits = result.digits.addInt(1);
            }
          }
          if (result.exponent > maxExponent) {
            result.kind = (result.digits.negative ? 3 : 2);
          }
          if (result.exponent < -maxExponent)
          {
            result.digits = new DecimalNumber();
            result.exponent = 0;
          }
        }
        result.normalize();
        return result;
      }
    
    /**
     * Takes |x|, removes whole turns, maps [π, 2π) to [0, π) with sin(x − π) = −sin x and sums the
     * series there. For x = 7 one turn is removed, leaving about 0.7168, whose sine 0.6570 is sin
     * 7.
     */
    private DecimalNumber2 sin()
    {
      DecimalNumber2 x = new DecimalNumber2(this);
      boolean negative = false;
      if (x.digits.negative)
      {
        negative = true;
        x.digits.negative = false;
      }
      if (!x.subtract(TAU).digits.negative)
      {
        long l = x.divide(TAU).truncatedLong();
        x = x.subtract(TAU.multiply(new DecimalNumber2(l)));
      }
      if (!x.subtract(PI).digits.negative)
      {
        negative = !negative;
        x = x.subtract(PI);
      }
      DecimalNumber2 result = x.sinSeries();
      if (negative) {
        result.digits.negative = (!result.digits.negative);
      }
      return result;
    }
    
    public final DecimalNumber2 sinPiRatio(DecimalNumber2 n)
    {
      // sin(x·π/n); with n = 180, 30 gives 0.5.
      return multiply(PI).divide(n).sin();
    }
    
    public final DecimalNumber2 subtract(DecimalNumber2 other)
    {
      // negate leaves the kind, so infinities are swapped here and 1 − (+Inf) becomes 1 + (−Inf).
      other = other.negate();
      if (other.kind == 2) {
        other.kind = 3;
      } else if (other.kind == 3) {
        other.kind = 2;
      }
      return add(other);
    }
    
    public final DecimalNumber2 tanPiRatio(DecimalNumber2 n)
    {
      // tan(x·π/n); with n = 180, 45 gives about 1.
      return multiply(PI).divide(n).tan();
    }
    
    
    private DecimalNumber2 tan()
    {
      // sin x / cos x, each from its own series.
      return sin().divide(cos());
    }
    
    public final DecimalNumber2 sinh()
    {
      // (eˣ − e⁻ˣ)/2.
      return exp().subtract(ZERO.subtract(this).exp()).divide(TWO);
    }
    
    public final DecimalNumber2 square()
    {
      return multiply(this);
    }
    
    /**
     * A negative input gives NaN and zero gives zero. Newton steps y = (y + x/y) / 2 run at most
     * 180 times. Trailing zeros are then trimmed down to half the input exponent, so sqrt(4) comes
     * out as 2.
     */
    public final DecimalNumber2 sqrt()
    {
      DecimalNumber2 root = new DecimalNumber2();
      if (digits.negative)
      {
        root.kind = 1;
      }
      else if (!isZero())
      {
        root.digits = new DecimalNumber(digits);
        // The first guess keeps the digits with exponent (exponent − length) / 2 in truncating
        // division; for 4 that is (0 − 1)/2 = 0, so Newton runs 4, 2.5, 2.05 and on.
        root.exponent = ((exponent - digits.length) / 2);
        // Newton iteration
        for (int i = 0; i < 180; i++)
        {
          DecimalNumber2 next = root.add(divide(root)).multiply(HALF);
          // The step that ends the loop is kept even when it is not finite.
          if ((next.subtract(root).isZero()) || (next.kind != 0)) {
            root = next;
            break;
          }
          root = next;
        }
        root.trimZerosUpTo((exponent + 1) / 2);
      }
      return root;
    }

    public final DecimalNumber2 tanh()
    {
      // (e²ˣ − 1)/(e²ˣ + 1), with e²ˣ computed once; 0 gives 0.
      DecimalNumber2 doubleExp = multiply(TWO).exp();
      return doubleExp.subtract(ONE).divide(doubleExp.add(ONE));
    }

	public final int intValue()
	{
		// The plain int cast wraps values outside the int range.
		return (int)truncatedLong();
	}
	
	/**
	 * Ignores the kind and shifts digits by the exponent: 12e2 becomes 1200, 12345e-2 drops two
	 * digits to 123, and 5e-3 keeps no digit and gives 0.
	 */
	public final long truncatedLong()
	{
		DecimalNumber integerDigits;
		if (exponent > 0) {
			integerDigits = digits.appendZeros(exponent);
		} else if (exponent < 0) {
			integerDigits = digits.length > -exponent ? digits.dropLowDigits(-exponent) : new DecimalNumber(0);
		} else {
			integerDigits = new DecimalNumber(digits);
		}
		return integerDigits.toLong();
	}
	
	public final String toString()
	{
		StringBuffer text = new StringBuffer(32);
		String digitText;
		if (kind == 1)
		{
			text.append("NaN");
		}
		else if (kind == 2)
		{
			text.append("+Inf");
		}
		else if (kind == 3)
		{
			text.append("-Inf");
		}
		else
		{
			digitText = digits.toString();
			String sign = "";
			if (digits.negative)
			{
				// The first character of a negative digit text becomes the sign, so padding goes
				// between sign and digits.
				digitText = digitText.substring(1);
				sign = "-";
			}
			// Power of ten of the first digit; for 12345e-2 it is −2 + 5 − 1 = 2, and the split
			// below gives "123" and "45".
			int leadingPower = exponent + digitText.length() - 1;
			if ((exponent <= 0) && (leadingPower >= -6))
			{
				if (exponent != 0)
				{
					int length;
					// Pads until a digit stands before the point: 5e-3 becomes "0005", printed as
					// 0.005.
					for (length = digitText.length(); length < -exponent + 1; length++) {
						digitText = "0" + digitText;
					}
					text.append(sign);
					text.append(digitText.substring(0, length + exponent));
					text.append('.');
					text.append(digitText.substring(length + exponent));
				}
				else
				{
					text.append(sign);
					text.append(digitText);
				}
			}
			else
			{
				// Any positive exponent lands here, so 12e1 prints as 1.2E2 and 5e-8 as 5E-8.
				if (digitText.length() > 1) {
					digitText = digitText.substring(0, 1) + "." + digitText.substring(1);
				}
				text.append(sign);
				text.append(digitText);
				text.append("E");
				text.append(leadingPower);
			}
		}
		return text.toString();
	}
	
	/**
	 * Sums 1 + x + x²/2! + … for at most 179 terms, each power and factorial built from the
	 * previous one, stopping when a term no longer changes the 18-digit sum or the sum turns
	 * non-finite.
	 */
	private final DecimalNumber2 expSeries()
	{
		DecimalNumber2 power = new DecimalNumber2(this);
		DecimalNumber2 factorial = ONE;
		DecimalNumber2 sum = factorial.add(this);
		for (int i = 2; i < 180; i++)
		{
			power = power.multiply(this);
			factorial = factorial.multiply(new DecimalNumber2(i));
			DecimalNumber2 next;
			if (((next = sum.add(power.divide(factorial))).subtract(sum).isZero()) || (next.kind != 0)) {
				sum = next;
				break;
			}
			sum = next;
		}
		return sum;
	}
	
	/**
	 * parseFrom relies on the exponent starting at 0, since a point subtracts from it and a
	 * malformed exponent leaves it.
	 */
	private final void resetToZero()
	{
		exponent = 0;
		digits = new DecimalNumber();
		kind = 0;
	}
	
	private final void parseFrom(String text)
	{
		
		int position;
		if (text.equals("NaN"))
		{
			kind = 1;
		}
		else if (text.equals("+Inf"))
		{
			kind = 2;
		}
		else if (text.equals("-Inf"))
		{
			kind = 3;
		}
		else
		{
			// Lower-case e is searched first, then upper-case.
			position = text.indexOf('e');
			if (position == -1) {
				position = text.indexOf('E');
			}
			if (position != -1)
			{
				String exponentText = text.substring(position + 1);
				try
				{
					exponent = Integer.parseInt(exponentText);
				}
				catch (NumberFormatException ex)
				{
					// a malformed exponent leaves the exponent unchanged
				}
				text = text.substring(0, position);
			}
			if ((position = text.indexOf('.')) != -1)
			{
				// Each digit after the point lowers the exponent by one: "1.25e3" has exponent 3
				// and two fraction digits, so it stores 125 with exponent 1, that is 1250.
				exponent -= text.length() - position - 1;
				text = text.substring(0, position) + text.substring(position + 1);
			}
			digits.parse(text);
		}
	}
	
	/**
	 * Sums ln(1 + u) = u − u²/2 + u³/3 − … with u = x − 1 for at most 179 terms, stopping like
	 * expSeries. ln passes x in [1/e², 1], so u lies between about −0.865 and 0.
	 */
	private final DecimalNumber2 lnSeries()
	  {
	    DecimalNumber2 u = subtract(ONE);
	    DecimalNumber2 power = new DecimalNumber2(u);
	    DecimalNumber2 sum = new DecimalNumber2(u);
	    for (int i = 2; i < 180; i++)
	    {
	      power = power.multiply(u);
	      DecimalNumber2 divisor = new DecimalNumber2(i);
	      DecimalNumber2 next;
	      if (i % 2 != 0) {
	        next = sum.add(power.divide(divisor));
	      } else {
	        next = sum.subtract(power.divide(divisor));
	      }
	      if ((next.subtract(sum).isZero()) || (next.kind != 0)) {
	        sum = next;
	        break;
	      }
	      sum = next;
	    }
	    return sum;
	  }
	
	/**
	 * x − x³/3! + x⁵/5! − …; each pass multiplies the power by x² and the factorial by 2i and 2i +
	 * 1, odd i subtracting. sin passes x in [0, π).
	 */
	private final DecimalNumber2 sinSeries()
	{
		DecimalNumber2 power = this;
		DecimalNumber2 square = multiply(power);
		DecimalNumber2 factorial = ONE;
		DecimalNumber2 sum = power;
		for (int i = 1; i < 180; i++)
		{
			power = power.multiply(square);
			factorial = factorial.multiply(new DecimalNumber2(2 * i)).multiply(new DecimalNumber2(2 * i + 1));
			DecimalNumber2 next;
			if (i % 2 != 0) {
				next = sum.subtract(power.divide(factorial));
			} else {
				next = sum.add(power.divide(factorial));
			}
			if ((next.subtract(sum).isZero()) || (next.kind != 0)) {
				sum = next;
				break;
			}
			sum = next;
		}
		return sum;
	}
	/**
	 * The value is digits × 10^exponent, with a signed digit sequence stored lowest digit first.
	 */
	private int exponent;
    private DecimalNumber digits;
    /**
     * 0 finite, 1 NaN, 2 +Inf, 3 -Inf; for the other kinds the arithmetic looks only at the kind
     * and the digit sign.
     */
    private int kind;
	/**
	 * The string constructor uses no static field, so these constants can be built in any order.
	 * pow and floorToDigits hand them out directly, so changing such a returned value in place
	 * changes the constant. "36e2" is 3600 and "18e1" is 180.
	 */
	public static final DecimalNumber2 SIXTY = new DecimalNumber2("6e1");
	public static final DecimalNumber2 SQUARED_SIXTY = new DecimalNumber2("36e2");
	public static final DecimalNumber2 HUNDRED = new DecimalNumber2("1e2");
	public static final DecimalNumber2 ONE_EIGHTY = new DecimalNumber2("18e1");
	public static final DecimalNumber2 TWO_HUNDRED = new DecimalNumber2("2e2");
	public static final DecimalNumber2 HALF = new DecimalNumber2("5e-1");
	public static final DecimalNumber2 ZERO = new DecimalNumber2("0");
	public static final DecimalNumber2 TWO = new DecimalNumber2("2");
	public static final DecimalNumber2 TEN = new DecimalNumber2("1e1");
	public static final DecimalNumber2 ONE = new DecimalNumber2("1");
	public static final DecimalNumber2 NAN = new DecimalNumber2("NaN");
	/**
	 * π, π/2, 2π, e, 1/e and ln 10 to 18 digits, used by the trig, exp and ln code.
	 */
	public static final DecimalNumber2 PI = new DecimalNumber2("3.14159265358979324");
	public static final DecimalNumber2 HALF_PI = new DecimalNumber2("1.57079632679489662");
	public static final DecimalNumber2 TAU = new DecimalNumber2("6.28318530717958648");
	public static final DecimalNumber2 E = new DecimalNumber2("2.71828182845904526");
	public static final DecimalNumber2 INV_E = new DecimalNumber2("0.367879441171442322");
	public static final DecimalNumber2 LN_TEN = new DecimalNumber2("2.30258509299404567");
	
}
