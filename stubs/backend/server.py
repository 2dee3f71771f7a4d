"""Stand-in for the app's backend, started from the command line:
    python3 stubs/backend/server.py [port]      (default 8085)
The app reaches it when started with -Dcepapp.backend=http://localhost:<port> (see VolleySingleton)."""
import sys

import core

if __name__ == '__main__':
    core.serve(int(sys.argv[1]) if len(sys.argv) > 1 else 8085)
