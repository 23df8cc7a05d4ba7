package unnamed;

/**
 * Decimal value held as a signed digit sequence times ten to the power exponent. kind 0 is finite,
 * 1 NaN, 2 positive infinity and 3 negative infinity, matching the strings toString prints and
 * parseFrom accepts. Arithmetic results keep 18 significant digits.
 */
public final class DecimalNumber2
{

	  public DecimalNumber2() { resetToZero(); }
	  
	  public DecimalNumber2(DecimalNumber2 paramBigDecimal)
	  {
	    digits = new DecimalNumber(paramBigDecimal.digits);
	    exponent = paramBigDecimal.exponent;
	    kind = paramBigDecimal.kind;
	  }
	  
	  
	
	public DecimalNumber2(long paramLong)
	{
		resetToZero();
		digits.setValue(paramLong);
	}
	
	/**
	 * resetToZero must come first, because parseFrom adjusts the existing exponent and parses into
	 * the existing digits.
	 */
	public DecimalNumber2(String paramString)
	{
		resetToZero();
		parseFrom(paramString);
	}
	
	public final DecimalNumber2 abs()
	{
		DecimalNumber2 localDecimalNumber2;
		(localDecimalNumber2 = new DecimalNumber2(this)).digits.negative = false;
		return localDecimalNumber2;
	}
	
	/**
	 * NaN in either operand, or +Inf plus -Inf, gives NaN; otherwise any single infinity decides
	 * the result.
	 */
	public final DecimalNumber2 add(DecimalNumber2 paramDecimalNumber2)
	{
		DecimalNumber2 localDecimalNumber2 = new DecimalNumber2();
		
		if ((kind == 1) || (paramDecimalNumber2.kind == 1) || ((kind == 2) && (paramDecimalNumber2.kind == 3)) || ((kind == 3) && (paramDecimalNumber2.kind == 2)))
		{
			localDecimalNumber2.kind = 1;
		}
		else if ((kind == 2) || (paramDecimalNumber2.kind == 2))
		{
			localDecimalNumber2.kind = 2;
		}
		else if ((kind == 3) || (paramDecimalNumber2.kind == 3))
		{
			localDecimalNumber2.kind = 3;
		}
		else
		{
			int i;
			// With at most 18 digits per operand, a gap of 38 or more places puts the other
			// operand wholly below the kept digits. The operand with the larger exponent is then
			// returned unchanged.
			if ((i = Math.abs(exponent - paramDecimalNumber2.exponent)) >= 38)
			{
				if (exponent > paramDecimalNumber2.exponent)
				{
					localDecimalNumber2.digits = new DecimalNumber(digits);
					localDecimalNumber2.exponent = exponent;
				}
				else
				{
					localDecimalNumber2.digits = new DecimalNumber(paramDecimalNumber2.digits);
					localDecimalNumber2.exponent = paramDecimalNumber2.exponent;
				}
			}
			else
			{
				Object localObject1 = digits;
				Object localObject2 = paramDecimalNumber2.digits;
				localDecimalNumber2.exponent = paramDecimalNumber2.exponent;
				// Aligns to the smaller exponent by appending i zeros to the operand with the
				// larger one; 12e2 + 5e0 becomes 1200 + 5 with exponent 0.
				if (exponent > paramDecimalNumber2.exponent) {
					localObject1 = digits.appendZeros(i);
				}
		        if(paramDecimalNumber2.exponent > exponent)
		        {
		          localObject2 = paramDecimalNumber2.digits.appendZeros(i);
		          localDecimalNumber2.exponent = exponent;
		        }
				
				localDecimalNumber2.digits = ((DecimalNumber)localObject1).add((DecimalNumber)localObject2);
				// The aligned sum can exceed 18 digits, so it is rounded here.
				localDecimalNumber2.limitPrecision();
			}
		}
		return localDecimalNumber2;
	}

	/**
	 * acos x = asin(-x) + pi/2, which equals pi/2 - asin x.
	 */
	private DecimalNumber2 acos()
	  {
	    DecimalNumber2 d = new DecimalNumber2(this);
	    d.digits.negative = (!d.digits.negative);
	    return d.asin().add(HALF_PI);
	  }
	
	public final DecimalNumber2 acosScaled(DecimalNumber2 paramDecimalNumber2)
	{
		DecimalNumber2 localDecimalNumber2;
		return (localDecimalNumber2 = acos().divide(PI).multiply(paramDecimalNumber2));
	}
	
	/**
	 * ln(x + sqrt(x-1) sqrt(x+1)), with the root of x^2 - 1 split in two; x below 1 makes sqrt(x -
	 * 1) NaN.
	 */
	public final DecimalNumber2 acosh()
	  {
	    DecimalNumber2 localDecimalNumber2 = subtract(ONE);
	    DecimalNumber2 d = add(ONE);
	    localDecimalNumber2 = add(localDecimalNumber2.sqrt().multiply(d.sqrt()));
	    return localDecimalNumber2.ln();
	  }
	
	 /**
	  * Uses odd symmetry, and |x| = 1 gives pi/2 with the sign restored.
	  */
	 private DecimalNumber2 asin()
	  {
		 DecimalNumber2 localDecimalNumber22 = new DecimalNumber2(this);
	    boolean bool = false;
	    if (localDecimalNumber22.digits.negative)
	    {
	      localDecimalNumber22.digits.negative = false;
	      bool = true;
	    }
	    DecimalNumber2 localDecimalNumber21 = localDecimalNumber22.subtract(ONE);
	    DecimalNumber2 localDecimalNumber2 = new DecimalNumber2(HALF_PI);
	    if (!localDecimalNumber21.isZero())
	    {
	      if (!localDecimalNumber21.digits.negative)
	      {
	        // argument outside [-1, 1]
	        (localDecimalNumber2 = new DecimalNumber2()).kind = 1;
	      }
	      else
	      {
	        // asin(x) = atan(x / sqrt(1 - x^2))
	        localDecimalNumber2 = localDecimalNumber22.divide(ONE.subtract(localDecimalNumber22.multiply(localDecimalNumber22)).sqrt()).atan();
	      }
	    }
	    if (bool) {
	      localDecimalNumber2.digits.negative = (!localDecimalNumber2.digits.negative);
	    }
	    return localDecimalNumber2;
	  }
	
	/**
	 * Returns the angle as a fraction of pi times paramDecimalNumber2; a scale of 180 yields
	 * degrees, so asin of 1 scaled by 180 gives 90.
	 */
	public final DecimalNumber2 asinScaled(DecimalNumber2 paramDecimalNumber2)
	{
		DecimalNumber2 localDecimalNumber2;
		return (localDecimalNumber2 = asin().divide(PI).multiply(paramDecimalNumber2));
	}
	
	/**
	 * ln(x + sqrt(x^2 + 1)).
	 */
	public final DecimalNumber2 asinh()
	  {
	    DecimalNumber2 localDecimalNumber = multiply(this);
	    DecimalNumber2 k = localDecimalNumber.add(ONE);
	    localDecimalNumber = add(k.sqrt());
	    return localDecimalNumber.ln();
	  }
	
	/**
	 * Applies odd symmetry, then the reciprocal for x of at least 1, so the Newton loop works in
	 * [0, 1] and starts from y = x.
	 */
	private DecimalNumber2 atan()
	  {
	    DecimalNumber2 localDecimalNumber21 = new DecimalNumber2(this);
	    boolean bool = false;
	    if (localDecimalNumber21.digits.negative)
	    {
	      localDecimalNumber21.digits.negative = false;
	      bool = true;
	    }
	    boolean inverted = false;
	    if (!localDecimalNumber21.subtract(ONE).digits.negative)
	    {
	      // for x >= 1 use atan(x) = pi/2 - atan(1/x)
	      inverted = true;
	      localDecimalNumber21 = ONE.divide(localDecimalNumber21);
	    }
	    DecimalNumber2 localDecimalNumber22 = localDecimalNumber21;
	    // Newton iteration on tan(y) = x
	    for (int h = 1; h < 18; h++)
	    {
	      DecimalNumber2 localDecimalNumber23 = localDecimalNumber22.tan();
	      // Newton step y - (tan y - x) / (1 + tan^2 y), using 1 + tan^2 y as the derivative. It
	      // takes at most 17 steps, and the last finite estimate is kept when a step leaves the
	      // finite range.
	      DecimalNumber2 localDecimalNumber24 = localDecimalNumber22.subtract(localDecimalNumber23.subtract(localDecimalNumber21).divide(ONE.add(localDecimalNumber23.multiply(localDecimalNumber23))));
	      if ((localDecimalNumber24.subtract(localDecimalNumber22).isZero()) || (localDecimalNumber24.kind != 0)) {
	        break;
	      }
	      localDecimalNumber22 = localDecimalNumber24;
	    }
	    if (inverted) {
	      localDecimalNumber22 = HALF_PI.subtract(localDecimalNumber22);
	    }
	    if (bool) {
	      localDecimalNumber22.digits.negative = (!localDecimalNumber22.digits.negative);
	    }
	    return localDecimalNumber22;
	  }
	
	public final DecimalNumber2 atanScaled(DecimalNumber2 paramDecimalNumber2)
	{
		DecimalNumber2 localDecimalNumber2;
		return (localDecimalNumber2 = atan().divide(PI).multiply(paramDecimalNumber2));
	}
	
	/**
	 * ln((1 + x) / (1 - x)) / 2.
	 */
	public final DecimalNumber2 atanh()
	  {
	    DecimalNumber2 localDecimalNumber2 = ONE.add(this).divide(ONE.subtract(this));
	    return localDecimalNumber2.ln().divide(TWO);
	  }
	
	/**
	 * Brings both to the lower exponent, then orders the signed digit sequences; a NaN or infinite
	 * operand throws ParseException.
	 */
	public final int compareTo(DecimalNumber2 paramDecimalNumber2) throws ParseException
	  {
		  DecimalNumber2 localDecimalNumber21 = new DecimalNumber2(this);
	    DecimalNumber2 localDecimalNumber22 = new DecimalNumber2(paramDecimalNumber2);
	    localDecimalNumber21.normalize();
	    localDecimalNumber22.normalize();
	    int h2 = Math.min(localDecimalNumber21.exponent, localDecimalNumber22.exponent);
	    if ((localDecimalNumber21.kind == 0) && (localDecimalNumber22.kind == 0)) {
	      return localDecimalNumber21.digits.appendZeros(localDecimalNumber21.exponent - h2).compare(localDecimalNumber22.digits.appendZeros(localDecimalNumber22.exponent - h2));
	    }
	    throw new ParseException("Can compare only numbers.");
}
	
	 /**
	  * cos x = sin(x + pi/2).
	  */
	 private DecimalNumber2 cos()
	  {
	    return add(HALF_PI).sin();
	  }
	
	/**
	 * cos(x pi / n); with n = 180, x is read as degrees.
	 */
	public final DecimalNumber2 cosPiRatio(DecimalNumber2 paramDecimalNumber2)
	  {
	    DecimalNumber2 localDecimalNumber2 = multiply(PI);
	    localDecimalNumber2 = localDecimalNumber2.divide(paramDecimalNumber2).cos();
	    return localDecimalNumber2;
	  }
	
	/**
	 * (e^x + e^-x) / 2, with -x formed as 0 - x.
	 */
	public final DecimalNumber2 cosh()
	  {
	    DecimalNumber2 localDecimalNumber2 = exp();
	    DecimalNumber2 localDecimalNumber1 = ZERO;
	    localDecimalNumber1 = localDecimalNumber1.subtract(this).exp();
	    localDecimalNumber1 = localDecimalNumber2.add(localDecimalNumber1).divide(TWO);
	    return localDecimalNumber1;
	  }

	/**
	 * NaN, zero by zero and infinity by infinity give NaN. Infinity by a finite value gives an
	 * infinity signed by the divisor, and finite by infinity gives zero. Nonzero by zero gives an
	 * infinity signed by the dividend.
	 */
	public final DecimalNumber2 divide(DecimalNumber2 paramDecimalNumber2)
	{
		DecimalNumber2 localDecimalNumber2 = new DecimalNumber2();
		if ((kind == 1) || (paramDecimalNumber2.kind == 1) || ((isZero()) && (paramDecimalNumber2.isZero())) || (((kind == 2) || (kind == 3)) && ((paramDecimalNumber2.kind == 2) || (paramDecimalNumber2.kind == 3)))) {
	      localDecimalNumber2.kind = 1;
	    } else if (((kind == 2) && (!paramDecimalNumber2.digits.negative)) || ((kind == 3) && (paramDecimalNumber2.digits.negative))) {
	      localDecimalNumber2.kind = 2;
	    } else if (((kind == 3) && (!paramDecimalNumber2.digits.negative)) || ((kind == 2) && (paramDecimalNumber2.digits.negative))) {
	      localDecimalNumber2.kind = 3;
	    } else if ((paramDecimalNumber2.kind == 2) || (paramDecimalNumber2.kind == 3)) {
	      // a finite number divided by infinity stays zero
	    } else if (paramDecimalNumber2.isZero()) {
	      localDecimalNumber2.kind = (digits.negative ? 3 : 2);
	    } else
	    {
	      int i = exponent - paramDecimalNumber2.exponent;
	      localDecimalNumber2.exponent = i;
	      DecimalNumber localDecimalNumber1 = new DecimalNumber(digits);
	      DecimalNumber localDecimalNumber3 = new DecimalNumber(paramDecimalNumber2.digits);
	      localDecimalNumber1.trim();
	      localDecimalNumber3.trim();
	      // Pads the dividend to at least 19 more digits than the divisor, lowering the exponent
	      // to match. For 6/3 the dividend becomes 6 followed by 19 zeros, with exponent -19.
	      if (localDecimalNumber1.length < 19 + localDecimalNumber3.length)
	      {
	        int j = 19 + localDecimalNumber3.length - localDecimalNumber1.length;
	        localDecimalNumber1 = localDecimalNumber1.appendZeros(j);
	        localDecimalNumber2.exponent -= j;
	      }
	      
	      localDecimalNumber2.digits = localDecimalNumber1.divide(localDecimalNumber3);
	      
	      localDecimalNumber2.limitPrecision();
	      // Exact quotients shed the padding again. 6/3 rounds to 2 followed by 17 zeros with
	      // exponent -17, and trimming stops at exponent 0, leaving 2.
	      if (localDecimalNumber2.exponent < i) {
	        localDecimalNumber2.trimZerosUpTo(i);
	      }
	      // After this the exponent is never above the plain difference i.
	      if (localDecimalNumber2.exponent > i)
	      {
	        localDecimalNumber2.digits = localDecimalNumber2.digits.appendZeros(localDecimalNumber2.exponent - i);
	        localDecimalNumber2.exponent -= localDecimalNumber2.exponent - i;
	      }
	    }
	    return localDecimalNumber2;
	}
	
	private boolean isSameAs(DecimalNumber2 paramDecimalNumber2) throws ParseException
	  {
	    return paramDecimalNumber2.compareTo(this) == 0;
	  }
	
	public final DecimalNumber2 exp10() throws ParseException
	  {
	    return TEN.pow(this);
	  }
	
	/**
	 * Splits x into l times ln10 plus r, with l = trunc(x / ln10). It takes e^r by series and adds
	 * l to the exponent, since e^x = e^r times 10^l. For x = 5, l is 2, r is about 0.395 and e^r
	 * is about 1.484, giving 148.4.
	 */
	public final DecimalNumber2 exp()
	{
		DecimalNumber2 localDecimalNumber23 = LN_TEN;
		long l = 0L;
		if ((l = divide(localDecimalNumber23).truncatedLong()) == 0L) {
			return expSeries();
		}
		DecimalNumber2 localDecimalNumber21 = subtract(new DecimalNumber2(l).multiply(localDecimalNumber23));
		DecimalNumber2 localDecimalNumber2;
		(localDecimalNumber2 = localDecimalNumber21.expSeries()).exponent += (int)l;
		return localDecimalNumber2;
	}
	
	/**
	 * Rounds, half up, to at most paramInt1 places after the decimal point; paramInt2 is the
	 * exponent bound passed to roundToDigits. 3.14159 with 2 places gives 3.14, and 0.00123 with 3
	 * places gives 0.001.
	 */
	public final DecimalNumber2 floorToDigits(int paramInt1, int paramInt2)
	  {
	    DecimalNumber2 localDecimalNumber2 = new DecimalNumber2(this);
	    if (localDecimalNumber2.kind == 0)
	    {
	      localDecimalNumber2.normalize();
	      // k2 counts the integer digits and i1 the fraction digits; 314159e-5 gives 1 and 5.
	      int k2 = localDecimalNumber2.exponent + localDecimalNumber2.digits.length >= 0 ? localDecimalNumber2.exponent + localDecimalNumber2.digits.length : 0;
	      int i1 = localDecimalNumber2.digits.length > k2 ? localDecimalNumber2.digits.length - k2 : 0;
	      // zeros between the decimal point and the first significant digit
	      int j1 = (k2 != 0) && (i1 >= -localDecimalNumber2.exponent) ? 0 : -localDecimalNumber2.exponent - i1;
	      if (j1 > paramInt1)
	      {
	        // More leading zeros than allowed places puts every digit past the cutoff, so the
	        // result is zero without rounding.
	        localDecimalNumber2 = ZERO;
	      }
	      else if (i1 + j1 > paramInt1)
	      {
	        // Keeps the integer digits plus the places not taken by leading zeros; 0.00123 with 3
	        // places keeps 0 + 3 - 2 = 1 digit.
	        localDecimalNumber2 = roundToDigits(paramInt1 + k2 - j1, paramInt2);
	      }
	    }
	    localDecimalNumber2.normalize();
	    return localDecimalNumber2;
	  }
	
	/**
	 * x minus its integer part; a pure fraction is returned unchanged and an integer gives ZERO.
	 */
	public final DecimalNumber2 fractionalPart()
	  {
	    DecimalNumber2 localDecimalNumber2 = new DecimalNumber2(this);
	    localDecimalNumber2.normalize();
	    int m = localDecimalNumber2.exponent + localDecimalNumber2.digits.length >= 0 ? localDecimalNumber2.exponent + localDecimalNumber2.digits.length : 0;
	    int j1;
	    return (j1 = localDecimalNumber2.digits.length > m ? localDecimalNumber2.digits.length - m : 0) <= 0 ? ZERO : m <= 0 ? localDecimalNumber2 : localDecimalNumber2.subtract(localDecimalNumber2.truncate());
	  }
	
	/**
	 * Power of ten just above the leading digit: 123e2 (12300) gives 5 and 5e-3 gives -2.
	 * Non-finite values give 0.
	 */
	public final int exponentOfMagnitude()
	  {
	    return kind == 0 ? exponent + digits.length : 0;
	  }
	
	public final long longValue() throws ParseException
	  {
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
	
	/**
	 * Trims this value's digits in place before counting; NaN gives 0 and infinities throw.
	 */
	public final int precision() throws ParseException
	  {
	    if (kind == 0)
	    {
	      digits.trim();
	      return digits.length;
	    }
	    if (kind == 1) {
	      return 0;
	    }
	    throw new ParseException("Not a finite number.");
	  }
	
	/**
	 * No integer digits gives ZERO, and no fraction digits returns the copy. Otherwise it goes
	 * through truncatedLong, so the integer part must fit a long.
	 */
	public final DecimalNumber2 truncate()
	  {
	    DecimalNumber2 localDecimalNumber2;
	    (localDecimalNumber2 = new DecimalNumber2(this)).normalize();
	    int k1 = localDecimalNumber2.exponent + localDecimalNumber2.digits.length >= 0 ? localDecimalNumber2.exponent + localDecimalNumber2.digits.length : 0;
	    int i1 = localDecimalNumber2.digits.length > k1 ? localDecimalNumber2.digits.length - k1 : 0;
	    return k1 <= 0 ? ZERO : i1 <= 0 ? localDecimalNumber2 : new DecimalNumber2(localDecimalNumber2.truncatedLong());
	}
	
	public final boolean isFinite()
	  {
	    return kind == 0;
	  }
	
	public final boolean isInteger()
	  {
	    DecimalNumber2 localDecimalNumber2;
	    (localDecimalNumber2 = new DecimalNumber2(this)).normalize();
	    int k1 = localDecimalNumber2.exponent + localDecimalNumber2.digits.length >= 0 ? localDecimalNumber2.exponent + localDecimalNumber2.digits.length : 0;
	    return (k1 = localDecimalNumber2.digits.length > k1 ? localDecimalNumber2.digits.length - k1 : 0) == 0;
	  }
	
	public final boolean isNaN()
	  {
	    return kind == 1;
	  }
	
	public final boolean isNegative()
	  {
	    // -Inf is negative through kind; finite values through the sign flag.
	    return (kind == 3) || (digits.negative);
	  }
	
	/**
	 * Only a finite value with no digits counts as zero, so NaN and infinities never do.
	 */
	public final boolean isZero()
    {
      return (kind == 0) && (digits.length == 0);
    }
    
    public final DecimalNumber2 log10()
    {
      return new DecimalNumber2(ln().divide(LN_TEN));
    }
    
    /**
     * ln 0 is -Inf and a negative argument gives NaN. Arguments of 1 or more are inverted and the
     * sign is flipped at the end, so the search below starts from a value in (0, 1].
     */
    public final DecimalNumber2 ln()
    {
      DecimalNumber2 localDecimalNumber23 = new DecimalNumber2();
      if (isZero())
      {
        localDecimalNumber23.kind = 3;
      }
      else if (!digits.negative)
      {
        DecimalNumber2 localDecimalNumber21 = new DecimalNumber2(this);
        boolean bool = false;
        if (!localDecimalNumber21.subtract(ONE).digits.negative)
        {
          bool = true;
          localDecimalNumber21 = ONE.divide(localDecimalNumber21);
        }
        // find a power of two j with x * E^j no longer below 1/E
        DecimalNumber2 localDecimalNumber22 = E;
        int j = 1;
        for (DecimalNumber2 localDecimalNumber24 = localDecimalNumber21; localDecimalNumber24.subtract(INV_E).digits.negative; localDecimalNumber24 = localDecimalNumber21.multiply(localDecimalNumber22))
        {
          j *= 2;
          localDecimalNumber22 = localDecimalNumber22.multiply(localDecimalNumber22);
        }
        // Binary search, in steps j/2, j/4 and so on down to 1, for the largest i with x times e^i
        // still below 1/e; the last multiply of each round is undone. The series then runs on a
        // value in [e^-2, 1/e), or on x itself when x was already at least 1/e, and ln x = ln(x
        // e^i) - i.
        int i = 0;
        DecimalNumber2 localDecimalNumber25 = localDecimalNumber21;
        while ((j /= 2) >= 1)
        {
          int k = 1;
          DecimalNumber2 localDecimalNumber26 = E;
          while (k != j)
          {
            k *= 2;
            localDecimalNumber26 = localDecimalNumber26.multiply(localDecimalNumber26);
          }
          int i4 = i;
          DecimalNumber2 localDecimalNumber27 = localDecimalNumber25;
          while (localDecimalNumber25.subtract(INV_E).digits.negative)
          {
            i4 = i;
            localDecimalNumber27 = localDecimalNumber25;
            localDecimalNumber25 = localDecimalNumber25.multiply(localDecimalNumber26);
            i += j;
          }
          localDecimalNumber25 = localDecimalNumber27;
          i = i4;
        }
        // For x = 0.01: j is 4, the rounds give i = 2 then 3, x e^3 is about 0.2009, and ln 0.2009
        // - 3 is about -4.605.
        localDecimalNumber23 = localDecimalNumber25.lnSeries().subtract(new DecimalNumber2(i));
        if (bool) {
          localDecimalNumber23.digits.negative = (!localDecimalNumber23.digits.negative);
        }
        return localDecimalNumber23;
      }
      else
      {
        localDecimalNumber23.kind = 1;
      }
      return localDecimalNumber23;
    }
    
    /**
     * NaN in either operand gives NaN. Any infinity operand gives an infinity whose sign is the
     * product of the signs. Finite results add exponents and keep 18 digits.
     */
    public final DecimalNumber2 multiply(DecimalNumber2 paramDecimalNumber2)
      {
        DecimalNumber2 localDecimalNumber2 = new DecimalNumber2();
        if ((kind != 1) && (paramDecimalNumber2.kind != 1))
        {
          if (((kind == 2) && (paramDecimalNumber2.kind == 2)) || ((kind == 3) && (paramDecimalNumber2.kind == 3))) {
            localDecimalNumber2.kind = 2;
          } else if (((kind == 2) && (paramDecimalNumber2.kind == 3)) || ((kind == 3) && (paramDecimalNumber2.kind == 2))) {
            localDecimalNumber2.kind = 3;
          } else if (((kind == 3) && (!paramDecimalNumber2.digits.negative)) || ((kind == 2) && (paramDecimalNumber2.digits.negative)) || (((paramDecimalNumber2.kind == 3) && (!digits.negative)) || ((paramDecimalNumber2.kind == 2) && (digits.negative)))) {
            localDecimalNumber2.kind = 3;
          } else if (((kind == 2) && (!paramDecimalNumber2.digits.negative)) || ((kind == 3) && (paramDecimalNumber2.digits.negative)) || (((paramDecimalNumber2.kind == 2) && (!digits.negative)) || ((paramDecimalNumber2.kind == 3) && (digits.negative)))) {
            localDecimalNumber2.kind = 2;
          } else {
            localDecimalNumber2.digits = digits.multiply(paramDecimalNumber2.digits);
            localDecimalNumber2.exponent = (exponent + paramDecimalNumber2.exponent);
            localDecimalNumber2.limitPrecision();
          }
        }
        else
        {
          localDecimalNumber2.kind = 1;
        }
        return localDecimalNumber2;
      }
    
    public final DecimalNumber2 negate()
    {
      DecimalNumber2 localDecimalNumber2;
      (localDecimalNumber2 = new DecimalNumber2(this)).digits.negative = (!localDecimalNumber2.digits.negative);
      return localDecimalNumber2;
    }
    
    
    /**
     * Moves trailing zero digits into the exponent while keeping at least one digit, and gives
     * zero exponent 0; 1200e-3 becomes 12e-1. The integer and fraction tests rely on this form.
     */
    private void normalize()
    {
      if (kind == 0)
      {
        digits.trim();
        int i1;
        for (i1 = digits.length; i1 > 1; i1--)
        {
          if (digits.digits[0] != 0) {
            break;
          }
          digits = digits.dropLowDigits(1);
          exponent += 1;
        }
        if (i1 == 0) {
          exponent = 0;
        }
      }
    }
    
    /**
     * Like normalize, but stops once the exponent reaches paramInt.
     */
    private void trimZerosUpTo(int paramInt)
    {
      if (kind == 0)
      {
        digits.trim();
        int i1;
        for (i1 = digits.length; i1 > 1; i1--)
        {
          if ((digits.digits[0] != 0) || (exponent >= paramInt)) {
            break;
          }
          digits = digits.dropLowDigits(1);
          exponent += 1;
        }
        if (i1 == 0) {
          exponent = 0;
        }
      }
    }
    
    /**
     * Returns this times cos(a pi / n).
     */
    public final DecimalNumber2 weightedCosPi(DecimalNumber2 paramDecimalNumber21, DecimalNumber2 paramDecimalNumber22)
    {
      paramDecimalNumber21 = paramDecimalNumber21.cosPiRatio(paramDecimalNumber22);
      paramDecimalNumber21 = paramDecimalNumber21.multiply(this);
      return paramDecimalNumber21;
    }
    
    public final DecimalNumber2 weightedSinPi(DecimalNumber2 paramDecimalNumber21, DecimalNumber2 paramDecimalNumber22)
    {
      paramDecimalNumber21 = paramDecimalNumber21.sinPiRatio(paramDecimalNumber22);
      paramDecimalNumber21 = paramDecimalNumber21.multiply(this);
      return paramDecimalNumber21;
    }
    
    /**
     * 0^0 is NaN, x^1 is a copy, 0^y is zero and 1^y is one. An integer y multiplies |y| - 1
     * times, so 2^3 takes two multiplies; a negative y takes the reciprocal. Other y use exp(y ln
     * x). isSameAs goes through compareTo, so a non-finite exponent throws, and so does a
     * non-finite base unless the exponent is 1.
     */
    public final DecimalNumber2 pow(DecimalNumber2 paramDecimalNumber2) throws ParseException
      {
        Object localObject = null;
        DecimalNumber2 localDecimalNumber2;
        if (paramDecimalNumber2.isSameAs(ZERO))
        {
          localDecimalNumber2 = isSameAs(ZERO) ? NAN : ONE;
        }
        else if (paramDecimalNumber2.isSameAs(ONE))
        {
          localDecimalNumber2 = new DecimalNumber2(this);
        }
        else if (isSameAs(ZERO))
        {
          localDecimalNumber2 = ZERO;
        }
        else if (isSameAs(ONE))
        {
          localDecimalNumber2 = ONE;
        }
        else if (paramDecimalNumber2.isInteger())
        {
          long l = paramDecimalNumber2.truncatedLong();
          boolean n = false;
          if (l < 0L) {
            n = true;
          }
          localDecimalNumber2 = this;
          for (int k = 1; k < (n ? -l : l); k++) {
            localDecimalNumber2 = localDecimalNumber2.multiply(this);
          }
          if (n) {
            localDecimalNumber2 = ONE.divide(localDecimalNumber2);
          }
        }
        else
        {
          localDecimalNumber2 = truncatedLong() >= 0L ? paramDecimalNumber2.multiply(ln()).exp() : NAN;
        }
        return localDecimalNumber2;
      }
    
    public final DecimalNumber2 hypot(DecimalNumber2 paramDecimalNumber2)
    {
      DecimalNumber2 localDecimalNumber2 = square().add(paramDecimalNumber2.square());
      localDecimalNumber2 = localDecimalNumber2.sqrt();
      return localDecimalNumber2;
    }
    
    /**
     * this is the denominator: the result is atanScaled of the quotient paramDecimalNumber21 /
     * this, turned by half the circle (paramDecimalNumber22) towards the numerator's side when
     * this is negative. A zero denominator gives a quarter circle signed by the numerator.
     */
    public final DecimalNumber2 atan2Scaled(DecimalNumber2 paramDecimalNumber21, DecimalNumber2 paramDecimalNumber22)
    {
      DecimalNumber2 localDecimalNumber2;
      if (isZero()) {
        localDecimalNumber2 = paramDecimalNumber22.divide(TWO);
        if (paramDecimalNumber21.isNegative()) {
          localDecimalNumber2 = localDecimalNumber2.negate();
        }
      } else {
        localDecimalNumber2 = paramDecimalNumber21.divide(this).atanScaled(paramDecimalNumber22);
        if (isNegative()) {
          localDecimalNumber2 = paramDecimalNumber21.isNegative() ? localDecimalNumber2.subtract(paramDecimalNumber22) : localDecimalNumber2.add(paramDecimalNumber22);
        }
      }
      return localDecimalNumber2;
    }
    
    /**
     * x to the power 1/n, computed as exp(ln x / n).
     */
    public final DecimalNumber2 nthRoot(DecimalNumber2 paramDecimalNumber2)
    {
      DecimalNumber2 localDecimalNumber2 = ln().divide(paramDecimalNumber2);
      return localDecimalNumber2.exp();
    }
    
    /**
     * Rounds a finite value to 18 significant digits, half up on the highest dropped digit. A
     * 20-digit value drops two digits and its exponent grows by 2. Exponents above 1000 then
     * become a signed infinity, and exponents below -1000 are flushed to zero.
     */
    private void limitPrecision()
    {
      if (kind == 0)
      {
        digits.trim();
        int i1;
        if ((i1 = digits.length) > 18)
        {
          int i2 = 0;
          // digits[0] is the lowest digit, so index i1-19 is the highest digit being dropped.
          if (digits.digits[(i1 - 18 - 1)] >= 5) {
            i2 = 1;
          }
          digits = digits.dropLowDigits(i1 - 18);
          exponent += i1 - 18;
          if (i2 != 0) {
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
     * Same rounding as limitPrecision, with a caller-chosen digit count and exponent bound,
     * followed by normalize.
     */
    public final DecimalNumber2 roundToDigits(int paramInt1, int paramInt2)
      {
        DecimalNumber2 localDecimalNumber2 = new DecimalNumber2(this);
        if (localDecimalNumber2.kind == 0)
        {
          localDecimalNumber2.digits.trim();
          int i1;
          if ((i1 = localDecimalNumber2.digits.length) > paramInt1)
          {
            int i2 = 0;
            if (localDecimalNumber2.digits.digits[(i1 - paramInt1 - 1)] >= 5) {
              i2 = 1;
            }
            localDecimalNumber2.digits = localDecimalNumber2.digits.dropLowDigits(i1 - paramInt1);
            localDecimalNumber2.exponent += i1 - paramInt1;
            if (i2 != 0) {
              localDecimalNumber2.digits = localDecimalNumber2.digits.addInt(1);
            }
          }
          if (localDecimalNumber2.exponent > paramInt2) {
            localDecimalNumber2.kind = (localDecimalNumber2.digits.negative ? 3 : 2);
          }
          if (localDecimalNumber2.exponent < -paramInt2)
          {
            localDecimalNumber2.digits = new DecimalNumber();
            localDecimalNumber2.exponent = 0;
          }
        }
        localDecimalNumber2.normalize();
        return localDecimalNumber2;
      }
    
    /**
     * Uses sin(-x) = -sin x and removes whole multiples of 2 pi. For x of at least pi it uses sin
     * x = -sin(x - pi), so the series sees only [0, pi).
     */
    private DecimalNumber2 sin()
    {
      DecimalNumber2 localDecimalNumber24 = new DecimalNumber2(this);
      DecimalNumber2 localDecimalNumber2;
      boolean bool = false;
      if (localDecimalNumber24.digits.negative)
      {
        bool = true;
        localDecimalNumber24.digits.negative = false;
      }
      if (!localDecimalNumber24.subtract(TAU).digits.negative)
      {
        long l = localDecimalNumber24.divide(TAU).truncatedLong();
        localDecimalNumber24 = localDecimalNumber24.subtract(TAU.multiply(new DecimalNumber2(l)));
      }
      if (!localDecimalNumber24.subtract(PI).digits.negative)
      {
        bool = bool != false ? false : true;
        localDecimalNumber24 = localDecimalNumber24.subtract(PI);
      }
      localDecimalNumber2 = localDecimalNumber24.sinSeries();
      if (bool) {
        localDecimalNumber2.digits.negative = (!localDecimalNumber2.digits.negative);
      }
      return localDecimalNumber2;
    }
    
    public final DecimalNumber2 sinPiRatio(DecimalNumber2 paramDecimalNumber2)
    {
      DecimalNumber2 localDecimalNumber2 = multiply(PI);
      localDecimalNumber2 = localDecimalNumber2.divide(paramDecimalNumber2).sin();
      return localDecimalNumber2;
    }
    
    /**
     * Works on a copy of the argument: flips its sign and swaps +Inf with -Inf, then reuses add.
     */
    public final DecimalNumber2 subtract(DecimalNumber2 paramDecimalNumber2)
    {
      (paramDecimalNumber2 = new DecimalNumber2(paramDecimalNumber2)).digits.negative = (!paramDecimalNumber2.digits.negative);
      if (paramDecimalNumber2.kind == 2) {
        paramDecimalNumber2.kind = 3;
      } else if (paramDecimalNumber2.kind == 3) {
        paramDecimalNumber2.kind = 2;
      }
      return add(paramDecimalNumber2);
    }
    
    public final DecimalNumber2 tanPiRatio(DecimalNumber2 paramDecimalNumber2)
    {
      DecimalNumber2 localDecimalNumber2 = multiply(PI);
      localDecimalNumber2 = localDecimalNumber2.divide(paramDecimalNumber2).tan();
      return localDecimalNumber2;
    }
    
    
    /**
     * tan x = sin x / cos x, so divide's rules apply when cos is exactly zero.
     */
    private DecimalNumber2 tan()
    {
      DecimalNumber2 localDecimalNumber23 = sin();
      DecimalNumber2 localDecimalNumber21 = cos();
      DecimalNumber2 localDecimalNumber2 = localDecimalNumber23.divide(localDecimalNumber21);
      return localDecimalNumber2;
    }
    
    public final DecimalNumber2 sinh()
    {
      DecimalNumber2 localDecimalNumber2 = exp();
      DecimalNumber2 localDecimalNumber1 = ZERO;
      localDecimalNumber1 = localDecimalNumber1.subtract(this).exp();
      localDecimalNumber1 = localDecimalNumber2.subtract(localDecimalNumber1).divide(TWO);
      return localDecimalNumber1;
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
      DecimalNumber2 localDecimalNumber22 = new DecimalNumber2();
      if (digits.negative)
      {
        localDecimalNumber22.kind = 1;
      }
      else if (!isZero())
      {
        localDecimalNumber22.digits = new DecimalNumber(digits);
        localDecimalNumber22.exponent = ((exponent - digits.length) / 2);
        DecimalNumber2 localDecimalNumber21 = HALF;
        // Newton iteration
        for (int i = 0; i < 180; i++)
        {
          DecimalNumber2 localDecimalNumber2 = localDecimalNumber22.add(divide(localDecimalNumber22)).multiply(localDecimalNumber21);
          if ((localDecimalNumber2.subtract(localDecimalNumber22).isZero()) || (localDecimalNumber2.kind != 0)) {
            localDecimalNumber22 = localDecimalNumber2;
            break;
          }
          localDecimalNumber22 = localDecimalNumber2;
        }
        localDecimalNumber22.trimZerosUpTo((exponent + 1) / 2);
      }
      return localDecimalNumber22;
    }

    /**
     * (e^2x - 1) / (e^2x + 1), which needs only one exp.
     */
    public final DecimalNumber2 tanh()
    {
      DecimalNumber2 localDecimalNumber2 = multiply(TWO).exp();
      return localDecimalNumber2.subtract(ONE).divide(localDecimalNumber2.add(ONE));
    }

	public final int intValue()
	{
		// The int cast keeps only the low 32 bits of the long.
		return (int)truncatedLong();
	}
	
	/**
	 * Integer part as a long. Positive exponents append zeros, negative ones drop that many low
	 * digits, and a value with no integer digits gives 0.
	 */
	public final long truncatedLong()
	{
		Object localDecimalNumber;
		if (exponent > 0) {
			localDecimalNumber = digits.appendZeros(exponent);
		} else if (exponent < 0) {
			localDecimalNumber = digits.length > -exponent ? digits.dropLowDigits(-exponent) : new DecimalNumber(0);
		} else {
			localDecimalNumber = new DecimalNumber(digits);
		}
		return ((DecimalNumber)localDecimalNumber).toLong();
	}
	
	/**
	 * Plain notation is used when the exponent is at most 0 and the leading digit is no more than
	 * six places after the point. Otherwise it prints one digit before the point and E with the
	 * leading digit's power. 12345e-2 prints 123.45, 5e-3 prints 0.005 and 123e2 prints 1.23E4.
	 */
	public final String toString()
	{
		StringBuffer localStringBuffer = new StringBuffer(32);
		String str1;
		if (kind == 1)
		{
			localStringBuffer.append("NaN");
		}
		else if (kind == 2)
		{
			localStringBuffer.append("+Inf");
		}
		else if (kind == 3)
		{
			localStringBuffer.append("-Inf");
		}
		else
		{
			str1 = digits.toString();
			Object localObject = "";
			if (digits.negative)
			{
				str1 = str1.substring(1);
				localObject = "-";
			}
			int j = exponent + str1.length() - 1;
			if ((exponent <= 0) && (j >= -6))
			{
				if (exponent != 0)
				{
					int i1;
					// Pads with leading zeros so at least one digit stands before the point.
					for (i1 = str1.length(); i1 < -exponent + 1; i1++) {
						str1 = "0" + str1;
					}
					localStringBuffer.append((String)localObject);
					localStringBuffer.append(str1.substring(0, i1 + exponent));
					localStringBuffer.append('.');
					localStringBuffer.append(str1.substring(i1 + exponent));
				}
				else
				{
					localStringBuffer.append((String)localObject);
					localStringBuffer.append(str1);
				}
			}
			else
			{
				if (str1.length() > 1) {
					str1 = str1.substring(0, 1) + "." + str1.substring(1);
				}
				localStringBuffer.append((String)localObject);
				localStringBuffer.append(str1);
				localStringBuffer.append("E");
				localStringBuffer.append(j);
			}
		}
		return localStringBuffer.toString();
	}
	
	/**
	 * Sums 1 + x + x^2/2! + ... until a term no longer changes the sum, the sum stops being
	 * finite, or 180 terms are used.
	 */
	private final DecimalNumber2 expSeries()
	{
		DecimalNumber2 localDecimalNumber24 = new DecimalNumber2(this);
		DecimalNumber2 localDecimalNumber23 = ONE;
		DecimalNumber2 localDecimalNumber22 = localDecimalNumber23.add(this);
		for (int i = 2; i < 180; i++)
		{
			localDecimalNumber24 = localDecimalNumber24.multiply(this);
			localDecimalNumber23 = localDecimalNumber23.multiply(new DecimalNumber2(i));
			DecimalNumber2 localDecimalNumber1;
			if (((localDecimalNumber1 = localDecimalNumber22.add(localDecimalNumber24.divide(localDecimalNumber23))).subtract(localDecimalNumber22).isZero()) || (localDecimalNumber1.kind != 0)) {
				localDecimalNumber22 = localDecimalNumber1;
				break;
			}
			localDecimalNumber22 = localDecimalNumber1;
		}
		return localDecimalNumber22;
	}
	
	private final void resetToZero()
	{
		exponent = 0;
		digits = new DecimalNumber();
		kind = 0;
	}
	
	/**
	 * Accepts exactly NaN, +Inf and -Inf, or else a mantissa with an optional e or E exponent.
	 */
	private final void parseFrom(String paramString)
	{
		
		int i3;
		if (paramString.equals("NaN"))
		{
			kind = 1;
		}
		else if (paramString.equals("+Inf"))
		{
			kind = 2;
		}
		else if (paramString.equals("-Inf"))
		{
			kind = 3;
		}
		else
		{
			i3 = paramString.indexOf('e');
			if (i3 == -1) {
				i3 = paramString.indexOf('E');
			}
			if (i3 != -1)
			{
				String str3 = paramString.substring(i3 + 1);
				try
				{
					exponent = Integer.parseInt(str3);
				}
				catch (NumberFormatException localNumberFormatException2)
				{
					// a malformed exponent leaves the exponent unchanged
				}
				paramString = paramString.substring(0, i3);
			}
			if ((i3 = paramString.indexOf('.')) != -1)
			{
				// Each digit after the point lowers the exponent by one, so 3.14e2 gives 314 with
				// exponent 0.
				exponent -= paramString.length() - i3 - 1;
				paramString = paramString.substring(0, i3) + paramString.substring(i3 + 1);
			}
			digits.parse(paramString);
		}
	}
	
	/**
	 * Series ln(1+u) = u - u^2/2 + u^3/3 - ... with u = x - 1. It converges only for u in (-1, 1],
	 * which the scaling in ln ensures. It stops when a term changes nothing, when the sum stops
	 * being finite, or after 179 terms.
	 */
	private final DecimalNumber2 lnSeries()
	  {
	    DecimalNumber2 localDecimalNumber21 = subtract(ONE);
	    DecimalNumber2 localDecimalNumber23 = new DecimalNumber2(localDecimalNumber21);
	    DecimalNumber2 localDecimalNumber22 = new DecimalNumber2(localDecimalNumber21);
	    for (int i = 2; i < 180; i++)
	    {
	      localDecimalNumber23 = localDecimalNumber23.multiply(localDecimalNumber21);
	      DecimalNumber2 localDecimalNumber24 = new DecimalNumber2(i);
	      DecimalNumber2 localDecimalNumber1;
	      if (i % 2 != 0) {
	        localDecimalNumber1 = localDecimalNumber22.add(localDecimalNumber23.divide(localDecimalNumber24));
	      } else {
	        localDecimalNumber1 = localDecimalNumber22.subtract(localDecimalNumber23.divide(localDecimalNumber24));
	      }
	      if ((localDecimalNumber1.subtract(localDecimalNumber22).isZero()) || (localDecimalNumber1.kind != 0)) {
	        localDecimalNumber22 = localDecimalNumber1;
	        break;
	      }
	      localDecimalNumber22 = localDecimalNumber1;
	    }
	    return localDecimalNumber22;
	  }
	
	/**
	 * Series x - x^3/3! + x^5/5! - ..., where each term's power and factorial are built from the
	 * previous term's. It uses the same stop rules as expSeries.
	 */
	private final DecimalNumber2 sinSeries()
	{
		DecimalNumber2 localDecimalNumber25 = this;
		DecimalNumber2 localDecimalNumber24 = multiply(localDecimalNumber25);
		DecimalNumber2 localDecimalNumber23 = ONE;
		DecimalNumber2 localDecimalNumber22 = localDecimalNumber25;
		for (int i = 1; i < 180; i++)
		{
			localDecimalNumber25 = localDecimalNumber25.multiply(localDecimalNumber24);
			localDecimalNumber23 = localDecimalNumber23.multiply(new DecimalNumber2(2 * i)).multiply(new DecimalNumber2(2 * i + 1));
			DecimalNumber2 localDecimalNumber1;
			if (i % 2 != 0) {
				localDecimalNumber1 = localDecimalNumber22.subtract(localDecimalNumber25.divide(localDecimalNumber23));
			} else {
				localDecimalNumber1 = localDecimalNumber22.add(localDecimalNumber25.divide(localDecimalNumber23));
			}
			if ((localDecimalNumber1.subtract(localDecimalNumber22).isZero()) || (localDecimalNumber1.kind != 0)) {
				localDecimalNumber22 = localDecimalNumber1;
				break;
			}
			localDecimalNumber22 = localDecimalNumber1;
		}
		return localDecimalNumber22;
	}
	/**
	 * The value is digits times 10^exponent, so 314 with exponent -2 is 3.14.
	 */
	private int exponent;
    private DecimalNumber digits;
    /**
     * 0 finite, 1 NaN, 2 +Inf, 3 -Inf; toString reads digits and exponent only when this is 0.
     */
    private int kind;
	/**
	 * Built from strings parsed by parseFrom; 36e2 is 3600 and 18e1 is 180.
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
	 * Constants carry 18 significant digits, the same count limitPrecision keeps.
	 */
	public static final DecimalNumber2 PI = new DecimalNumber2("3.14159265358979324");
	public static final DecimalNumber2 HALF_PI = new DecimalNumber2("1.57079632679489662");
	public static final DecimalNumber2 TAU = new DecimalNumber2("6.28318530717958648");
	public static final DecimalNumber2 E = new DecimalNumber2("2.71828182845904526");
	public static final DecimalNumber2 INV_E = new DecimalNumber2("0.367879441171442322");
	public static final DecimalNumber2 LN_TEN = new DecimalNumber2("2.30258509299404567");
	
}
