/*
 * Loads a bitmap off the main thread for a print layout request and reports the outcome through
 * the stored LayoutResultCallback. The background step calls d.access$3700 with e.g, e.d and 3500,
 * and onPostExecute stores the result in e.b. It then either finishes the layout as a one-page
 * document or fails it when the bitmap is null. onPreExecute attaches an h listener to the
 * cancellation signal, and a cancelled task reports onLayoutCancelled instead of a result.
 */
package android.support.v4.h;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CancellationSignal;
import android.print.PrintAttributes;
import android.print.PrintDocumentInfo;

import java.io.FileNotFoundException;

class g extends AsyncTask
{

    final f e;
    final CancellationSignal a;
    final PrintAttributes b;
    final PrintAttributes c;
    final android.print.PrintDocumentAdapter.LayoutResultCallback d;

    g(f f1, CancellationSignal cancellationsignal, PrintAttributes printattributes, PrintAttributes printattributes1, android.print.PrintDocumentAdapter.LayoutResultCallback layoutresultcallback)
    {
        super();
        e = f1;
        a = cancellationsignal;
        b = printattributes;
        c = printattributes1;
        d = layoutresultcallback;
    }

    protected Bitmap a(Uri... auri)
    {
        Bitmap bitmap = null;
        Bitmap bitmap1;
        try
        {
            // the class is named in full because the field d hides it here
            bitmap1 = android.support.v4.h.d.access$3700(e.g, e.d, 3500);
        }
        catch (FileNotFoundException filenotfoundexception)
        {
            // A missing file is not thrown onward; the null result makes onPostExecute call
            // onLayoutFailed.
            bitmap1 = bitmap;
        }
        return bitmap1;
    }

    protected void a(Bitmap bitmap)
    {
        super.onPostExecute(bitmap);
        e.b = bitmap;
        if (bitmap != null)
        {
            PrintDocumentInfo printdocumentinfo = (new android.print.PrintDocumentInfo.Builder(e.c)).setContentType(1).setPageCount(1).build();
            boolean flag;
            // The layout is reported as changed only when the two attribute sets differ.
            if (!b.equals(c))
            {
                flag = true;
            } else
            {
                flag = false;
            }
            d.onLayoutFinished(printdocumentinfo, flag);
            return;
        } else
        {
            d.onLayoutFailed(null);
            return;
        }
    }

    protected void b(Bitmap bitmap)
    {
        d.onLayoutCancelled();
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return a((Uri[])aobj);
    }

    @Override
    protected void onCancelled(Object obj)
    {
        b((Bitmap)obj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        a((Bitmap)obj);
    }

    @Override
    protected void onPreExecute()
    {
        // This runs on the main thread before doInBackground, so the cancel listener is in place
        // before loading starts.
        a.setOnCancelListener(new h(this));
    }
}
