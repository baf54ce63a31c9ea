#!/usr/bin/env python3
"""Stand-in for the app's API host: serves this folder's files on 127.0.0.1:8000, and sends the
media under streams/ at a stream's pace, 64 KiB a second in 64 KiB pieces."""
import functools, os, time
from http.server import SimpleHTTPRequestHandler, ThreadingHTTPServer

PIECE = 64 * 1024


class Handler(SimpleHTTPRequestHandler):
    def copyfile(self, source, outputfile):
        if not self.path.startswith("/streams/"):
            return super().copyfile(source, outputfile)
        try:
            while piece := source.read(PIECE):
                outputfile.write(piece)
                outputfile.flush()
                time.sleep(1)
        except (BrokenPipeError, ConnectionResetError):
            pass  # the player closed the stream


if __name__ == "__main__":
    handler = functools.partial(Handler, directory=os.path.dirname(os.path.abspath(__file__)))
    ThreadingHTTPServer(("127.0.0.1", 8000), handler).serve_forever()
