"""Stand-in for the app's backend (https://www.app-backend.example/mobile/API/v1/), which can't be
had here: the shared core of a small HTTP server. It loads the seed data of data/*.json into one
in-memory store (STATE), keeps what requests add to it (users, purchases, codes, messages), and
dispatches each request under /mobile/API/v1/ to the handler that a module of this folder
registered with @route. Every answer is computed from the request and the store."""
import datetime
import glob
import importlib
import json
import os
import secrets
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
BASE = '/mobile/API/v1/'
ROUTES = {}
STATE = {}
# Payment ids the payment check accepts: none, unless a test's own call to /test/accept_payment adds one.
ACCEPTED_PAYMENTS = set()
DATE = '%Y-%m-%d %H:%M:%S'


class ApiError(Exception):
    def __init__(self, message, status=400):
        super().__init__(message)
        self.message = message
        self.status = status


def route(path, base=BASE):
    """Registers a handler for base + path; it takes the request's parameters and returns a JSON value."""
    def register(handler):
        ROUTES[base + path] = handler
        return handler
    return register


def ok(data=None, message='OK'):
    return {'status': '1', 'message': message, 'data': data if data is not None else {}}


def require(params, *names):
    missing = [n for n in names if str(params.get(n, '')).strip() == '']
    if missing:
        raise ApiError('Faltan datos: ' + ', '.join(missing))
    return [params[n] for n in names]


def now():
    return datetime.datetime.now()


def new_key():
    return secrets.token_hex(16)


def current_user(params, required=True):
    """The user whose app_api_key the request carries."""
    key = params.get('app_api_key')
    for user in STATE.setdefault('users', []):
        if key and user['app_api_key'] == key:
            return user
    if required:
        raise ApiError('Sesión no válida', 401)
    return None


def is_premium(user):
    expiry = user.get('fecha_caduca_premium') or ''
    return expiry != '' and datetime.datetime.strptime(expiry, DATE) > now()


def extend_premium(user, days):
    """Moves the user's expiry date `days` ahead of the later of now and the current expiry."""
    start = now()
    if is_premium(user):
        start = datetime.datetime.strptime(user['fecha_caduca_premium'], DATE)
    user['fecha_caduca_premium'] = (start + datetime.timedelta(days=days)).strftime(DATE)
    return user['fecha_caduca_premium']


def user_claims(user):
    """The user data the app turns into its session token."""
    claims = {k: v for k, v in user.items() if k != 'password'}
    claims['servicio_speedy'] = 'PREMIUM' if is_premium(user) else 'DEFAULT'
    claims['fecha_caduca_premium'] = user.get('fecha_caduca_premium') or ''
    return claims


@route('/test/accept_payment', base='')
def accept_payment(params):
    """A test's own call: the payment check accepts this payment id from now on."""
    ACCEPTED_PAYMENTS.add(params['payid'])
    return {}


def payment_accepted(payid):
    """True once for an accepted payment id: a payment pays for one purchase only."""
    if payid not in ACCEPTED_PAYMENTS:
        return False
    ACCEPTED_PAYMENTS.discard(payid)
    return True


def load():
    for path in sorted(glob.glob(os.path.join(HERE, 'data', '*.json'))):
        with open(path, encoding='utf-8') as f:
            STATE[os.path.basename(path)[:-5]] = json.load(f)
    sys.path.insert(0, HERE)
    for path in sorted(glob.glob(os.path.join(HERE, '*.py'))):
        name = os.path.basename(path)[:-3]
        if name not in ('core', 'server'):
            importlib.import_module(name)


class Handler(BaseHTTPRequestHandler):
    def params(self):
        url = urlparse(self.path)
        params = {k: v[0] for k, v in parse_qs(url.query).items()}
        length = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(length).decode('utf-8') if length else ''
        if body:
            params.update(json.loads(body))
        return url.path, params

    def send(self, status, body, content_type='application/json; charset=utf-8'):
        self.send_response(status)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def handle_any(self):
        path, params = self.params()
        handler = ROUTES.get(path)
        if handler is None:
            return self.send(404, json.dumps({'status': '0', 'message': 'No encontrado: ' + path}).encode())
        try:
            result = handler(params)
        except ApiError as e:
            return self.send(e.status, json.dumps({'status': '0', 'message': e.message}).encode('utf-8'))
        if isinstance(result, tuple):  # (bytes, content type) for files
            return self.send(200, result[0], result[1])
        self.send(200, json.dumps(result, ensure_ascii=False).encode('utf-8'))

    do_GET = do_POST = handle_any

    def log_message(self, fmt, *args):
        sys.stderr.write('stand-in: ' + fmt % args + '\n')


def serve(port):
    load()
    server = ThreadingHTTPServer(('localhost', port), Handler)
    print('stand-in backend on http://localhost:%d%s' % (server.server_address[1], BASE), flush=True)
    server.serve_forever()
