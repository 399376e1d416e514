/*
 * Describes where a component sits in a grid of cells: a start column and row, an end column and
 * row, and a horizontal and vertical alignment code from 0 to 3 (left/top, center, full,
 * right/bottom). Three constructors fill the fields, from defaults, from text split on commas and
 * spaces, or from raw numbers. toString writes all six values back in the six-token form the text
 * constructor accepts, with alignments written as full words.
 */
package com.braritro.emed;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class CellConstraints
{
  /**
   * gridX2 and gridY2 hold the last column and row the cell covers; a single cell has them equal
   * to gridX and gridY.
   */
  public int gridX;
  public int gridY;
  public int gridX2;
  public int gridY2;
  public int horizontalAlign;
  public int verticalAlign;

  /**
   * Starts at cell 0,0, covers that one cell and is full in both directions.
   */
  public CellConstraints()
  {
    this.gridX = (this.gridX2 = 0);
    this.gridY = (this.gridY2 = 0);
    this.horizontalAlign = 2;
    this.verticalAlign = 2;
  }

  public CellConstraints(String constraints)
  {
    this.gridX = 0;
    this.gridY = 0;
    this.gridX2 = 0;
    this.gridY2 = 0;
    this.horizontalAlign = 2;
    this.verticalAlign = 2;
    StringTokenizer tokenizer = new StringTokenizer(constraints, ", ");
    int tokenCount = tokenizer.countTokens();
    try
    {
      // Two tokens give the position only, four give either an end cell or two alignments, and six
      // give both; any other count is rejected.
      if ((tokenCount == 2) || (tokenCount == 4) || (tokenCount == 6))
      {
        String token = tokenizer.nextToken();
        this.gridX = new Integer(token).intValue();
        this.gridX2 = this.gridX;
        token = tokenizer.nextToken();
        this.gridY = new Integer(token).intValue();
        this.gridY2 = this.gridY;
        // With exactly two tokens this call throws NoSuchElementException, which the empty catch
        // below swallows, so alignment stays full.
        String hAlign = tokenizer.nextToken();
        String vAlign = tokenizer.nextToken();
        try
        {
          // Tokens three and four are first tried as end column and row. If either is not a
          // number, both ends fall back to the start cell and the same two tokens are read as
          // alignments. With "1, 2, 3, 4" the next nextToken runs out, which ends parsing with
          // full alignment. With six tokens whose third and fourth are words, tokens five and six
          // are ignored.
          this.gridX2 = new Integer(hAlign).intValue();
          this.gridY2 = new Integer(vAlign).intValue();
          hAlign = tokenizer.nextToken();
          vAlign = tokenizer.nextToken();
        }
        catch (NumberFormatException e)
        {
          this.gridX2 = this.gridX;
          this.gridY2 = this.gridY;
        }
        if ((hAlign.equalsIgnoreCase("L")) || (hAlign.equalsIgnoreCase("LEFT")))
          this.horizontalAlign = 0;
        else if ((hAlign.equalsIgnoreCase("C")) || (hAlign.equalsIgnoreCase("CENTER")))
          this.horizontalAlign = 1;
        else if ((hAlign.equalsIgnoreCase("F")) || (hAlign.equalsIgnoreCase("FULL")))
          this.horizontalAlign = 2;
        else if ((hAlign.equalsIgnoreCase("R")) || (hAlign.equalsIgnoreCase("RIGHT")))
          this.horizontalAlign = 3;
        else
          throw new RuntimeException();
        if ((vAlign.equalsIgnoreCase("T")) || (vAlign.equalsIgnoreCase("TOP")))
          this.verticalAlign = 0;
        else if ((vAlign.equalsIgnoreCase("C")) || (vAlign.equalsIgnoreCase("CENTER")))
          this.verticalAlign = 1;
        else if ((vAlign.equalsIgnoreCase("F")) || (vAlign.equalsIgnoreCase("FULL")))
          this.verticalAlign = 2;
        else if ((vAlign.equalsIgnoreCase("B")) || (vAlign.equalsIgnoreCase("BOTTOM")))
          this.verticalAlign = 3;
        else
          throw new RuntimeException();
      }
      else
      {
        throw new RuntimeException();
      }
    }
    catch (NoSuchElementException e)
    {
    }
    catch (RuntimeException e)
    {
      // NoSuchElementException is a RuntimeException, so its handler must come first. Non-numeric
      // first or second tokens, unknown alignment words and bad token counts end up here.
      throw new IllegalArgumentException(String.valueOf(String.valueOf(new StringBuffer(
        "Expected constraints in one of the following formats:\n  col1, row1\n  col1, row1, col2, row2\n  col1, row1, hAlign, vAlign\n  col1, row1, col2, row2, hAlign, vAlign\nConstraints provided '").append(constraints).append("'"))));
    }
    // An end before the start is raised to it, so "3, 4, 1, 1" gives a cell from 3,4 to 3,4.
    if (this.gridY2 < this.gridY)
      this.gridY2 = this.gridY;
    if (this.gridX2 < this.gridX)
      this.gridX2 = this.gridX;
  }

  /**
   * Grid values are stored as given, with no ordering check; an alignment outside 0 to 3 becomes
   * 2, full.
   */
  public CellConstraints(int gridX, int gridY, int gridX2, int gridY2, int horizontalAlign, int verticalAlign)
  {
    this.gridX = gridX;
    this.gridY = gridY;
    this.gridX2 = gridX2;
    this.gridY2 = gridY2;
    if ((horizontalAlign >= 0) && (horizontalAlign <= 3))
      this.horizontalAlign = horizontalAlign;
    else
      this.horizontalAlign = 2;
    if ((verticalAlign >= 0) && (verticalAlign <= 3))
      this.verticalAlign = verticalAlign;
    else
      this.verticalAlign = 2;
  }

  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    buffer.append(this.gridX);
    buffer.append(", ");
    buffer.append(this.gridY);
    buffer.append(", ");
    buffer.append(this.gridX2);
    buffer.append(", ");
    buffer.append(this.gridY2);
    buffer.append(", ");
    // Alignment codes index these arrays directly, so the default constructor prints "0, 0, 0, 0,
    // full, full".
    String[] horizontalNames = { "left", "center", "full", "right" };
    String[] verticalNames = { "top", "center", "full", "bottom" };
    buffer.append(horizontalNames[this.horizontalAlign]);
    buffer.append(", ");
    buffer.append(verticalNames[this.verticalAlign]);
    return buffer.toString();
  }
}
